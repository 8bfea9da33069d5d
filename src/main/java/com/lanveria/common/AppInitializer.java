/*
 * Installs one app-wide handler for uncaught exceptions and offers helpers that turn a throwable
 * or the current call stack into text.
 */
package com.lanveria.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AppInitializer {
	public static AppInitializer instance = null;

	public ExceptionHandler exceptionHandler = new ExceptionHandler(this);

	public static String getStackTraceString(Throwable tr) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);
		String errorString = sw.toString();
		pw.close();
		return errorString;
	}

	public static String getCallerLocation() {
		Throwable ex = new Throwable();
		StackTraceElement[] stackElements = ex.getStackTrace();
		// Element 0 is this method, where the Throwable was made, so element 1 is the method that
		// called it.
		return stackElements[1].toString();
	}

	public static void install() {
		if (instance == null) {
			instance = new AppInitializer();
		}

		instance.registerHandler();
	}

	public void registerHandler() {
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
	}
}
