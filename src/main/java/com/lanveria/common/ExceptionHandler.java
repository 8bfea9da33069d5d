/*
 * Handles any uncaught throwable by reporting and logging its stack trace text, then ending the
 * app's own process.
 */
package com.lanveria.common;

import android.os.Process;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	final AppInitializer crashHandler;

	public ExceptionHandler(AppInitializer crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		String errorMsg = AppInitializer.getStackTraceString(throwable);
		ErrorReporter.sendErrorLog(errorMsg);
		AppLog.logErrorWithTrace(thread, errorMsg);

		// The process ends here, so no other handler runs.
		Process.killProcess(Process.myPid());
	}
}
