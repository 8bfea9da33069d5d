/*
 * Appends traffic and event records to network.csv in the app log directory, but only when
 * external storage is mounted. Each record carries a time, a label, a running total and the amount
 * passed in. The totals are static counters shared by all callers, and appends are serialized
 * through one lock.
 */
package com.lanveria.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NetworkLogger {
	private static final String HTTP_DOWN_PREFIX = "HTTP_DOWN ";

	private static final String HTTP_UP_PREFIX = "HTTP_UP ";

	private static final String LOG_FILE_NAME = "network.csv";

	private static final String SEPARATOR = ",";

	/**
	 * Lock shared by every appendLine call, so lines from different threads in this process do not
	 * interleave.
	 */
	private static byte[] sync = new byte[0];

	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private static String formatNow() {
		// SimpleDateFormat keeps internal state, so formatting is serialized on the instance.
		synchronized (dateFormat) {
			return dateFormat.format(Calendar.getInstance()
					.getTimeInMillis());
		}
	}

	public static int upTotal = 0;
	public static int downTotal = 0;
	public static int extraTotalA = 0;
	public static int extraTotalB = 0;

	public static void logTraffic(String host, int up, int down) {
		if (!LogConfig.isSdCardMounted()) {
			return;
		}
		// Example: with upTotal 5, logTraffic(h, 10, 20) writes time,HTTP_UP h,15,10 and then a
		// matching HTTP_DOWN line; the prefix and host share one column.
		upTotal += up;
		downTotal += down;
		appendLine(
				AppLog.getLogDirectory() + File.separator + LOG_FILE_NAME,
				formatNow()
						+ SEPARATOR
						+ HTTP_UP_PREFIX
						+ host
						+ SEPARATOR + upTotal + SEPARATOR + up);
		appendLine(
				AppLog.getLogDirectory() + File.separator + LOG_FILE_NAME,
				formatNow()
						+ SEPARATOR
						+ HTTP_DOWN_PREFIX
						+ host
						+ SEPARATOR + downTotal + SEPARATOR + down);
	}

	public static void init() {
		if (!LogConfig.isSdCardMounted()) {
			return;
		}
		File file = new File(AppLog.getLogDirectory() + File.separator
				+ LOG_FILE_NAME);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
		}
		// The header line is appended on every call, even when the file already existed.
		appendLine(
				AppLog.getLogDirectory() + File.separator + LOG_FILE_NAME,
				"time" + SEPARATOR + "type" + SEPARATOR + "sum"
						+ SEPARATOR + "size");
	}

	private static void appendLine(String file, String text) {
		synchronized (sync) {
			try {
				File log = new File(file);
				// Opening in append mode each time keeps earlier lines; I/O errors are dropped
				// silently.
				FileOutputStream fos = new FileOutputStream(
						log, true);
				try {
					fos.write(text.getBytes());
					fos.write('\n');
				} finally {
					fos.close();
				}
			} catch (IOException e) {

			}
		}
	}

	public static void logExtraA(String title, int event) {
		if (!LogConfig.isSdCardMounted()) {
			return;
		}
		extraTotalA += event;
		appendLine(
				AppLog.getLogDirectory() + File.separator + LOG_FILE_NAME,
				formatNow()
						+ SEPARATOR
						+ title
						+ SEPARATOR + extraTotalA + SEPARATOR + event);
	}

	public static void logExtraB(String title, int event) {
		if (!LogConfig.isSdCardMounted()) {
			return;
		}
		extraTotalB += event;
		appendLine(
				AppLog.getLogDirectory() + File.separator + LOG_FILE_NAME,
				formatNow()
						+ SEPARATOR
						+ title
						+ SEPARATOR + extraTotalB + SEPARATOR + event);
	}
}
