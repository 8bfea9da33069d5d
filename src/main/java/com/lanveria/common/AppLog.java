/*
 * Logging helpers: each log method first checks LanveriaApp's isLogEnabled flag, then writes the
 * text to Android logcat at the matching level and passes the tag-prefixed text to reportRemote
 * with key -1. Text gets a zero-padded thread id through withThreadId, formatArgs or
 * formatMessageWithTrace, and exception variants use AppInitializer's stack-trace string.
 * logInfoFileArgs alone appends to a file, through writeToLogFile. The shared lock orders that
 * write with currentLogFile and clearLogFiles, which manage the .log files directly under
 * LogConfig's root directory.
 */
package com.lanveria.common;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日志工具：输出到logcat，部分日志追加写入日志文件
 */
public class AppLog {

	private static final String SPACE = " ";

	private static final String SEPARATOR = "|";

	/**
	 * 5 × 1024 × 1024 = 5,242,880 bytes; currentLogFile starts a new timestamped file once the
	 * newest one has reached this length.
	 */
	private static final long MAX_FILE_SIZE = 5L * 1024 * 1024;

	/*
	 * 条目锁
	 */
	private static byte[] lock = new byte[0];

	/**
	 * One filter instance is reused for every listing, so only regular .log files are seen.
	 */
	private static LogFileFilter logFileFilter = new LogFileFilter();

	/**
	 * Fields run from year down to milliseconds with fixed widths, so comparing names as strings
	 * orders files by creation time, which currentLogFile relies on; it is used only inside the
	 * lock because SimpleDateFormat keeps mutable state.
	 */
	private static SimpleDateFormat fileNameFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss_SSS");

	/**
	 * In every method taking an Object, the tag is that object's runtime class name, so a null
	 * object throws NullPointerException, though only while logging is enabled, because the flag
	 * is checked first.
	 */
	public static void logErrorException(Object object, Exception exception) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = withThreadId(AppInitializer
					.getStackTraceString(exception));
			Log.e(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logVerboseArgs(Object object, Object... arguments) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = formatArgs(arguments);
			Log.v(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logVerboseMessage(Object object, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.v(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logErrorArgs(Object object, Object... arguments) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = formatArgs(arguments);
			Log.e(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logVerboseTagException(String tag, Exception exception) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = withThreadId(AppInitializer
					.getStackTraceString(exception));
			Log.v(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	/**
	 * The Throwable is created here, so the appended stack trace shows the path that reached this
	 * call rather than any real error.
	 */
	public static void logErrorWithTrace(Object object, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = formatMessageWithTrace(message, new Throwable());
			Log.e(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logInfoArgs(Object object, Object... arguments) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = formatArgs(arguments);
			Log.i(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logErrorTagException(String tag, Exception exception) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = withThreadId(AppInitializer
					.getStackTraceString(exception));
			Log.e(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	/**
	 * %04d pads the id to at least four digits: thread 7 gives "[ThreadID=0007] msg", while ids
	 * above 9999 print in full.
	 */
	public static String withThreadId(String message) {
		return String.format("[ThreadID=%04d]", Thread.currentThread().getId())
				+ " " + message;
	}

	public static void logInfoMessage(Object object, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.i(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logDebugArgs(Object object, Object... arguments) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = formatArgs(arguments);
			Log.d(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logInfoTagException(String tag, Exception exception) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = withThreadId(AppInitializer
					.getStackTraceString(exception));
			Log.i(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	public static void logDebugTag(String tag, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.d(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	public static void logDebugMessage(Object object, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.d(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logWarnArgs(Object object, Object... arguments) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = formatArgs(arguments);
			Log.w(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logDebugTagException(String tag, Exception exception) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = withThreadId(AppInitializer
					.getStackTraceString(exception));
			Log.d(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	/**
	 * Same as logErrorWithTrace but with an explicit tag; the Throwable made here records where
	 * the call came from.
	 */
	public static void logErrorTag(String tag, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = formatMessageWithTrace(message, new Throwable());
			Log.e(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	/**
	 * Writes the joined text to the log file instead of reportRemote, with epoch milliseconds
	 * appended right after the last separator: arguments ("a", 3) give "a|3|" followed by the
	 * millis.
	 */
	public static void logInfoFileArgs(Object object, Object... arguments) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = joinArgs(arguments);
			Log.i(object.getClass().getName(), message);
			writeToLogFile(-1,
					new StringBuilder(message).append(System.currentTimeMillis())
							.toString());
		}
	}

	public static void logWarnMessage(Object object, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.w(object.getClass().getName(), message);
			reportRemote(
					-1,
					new StringBuilder(object.getClass().getName()).append(SPACE)
							.append(message).toString());
		}
	}

	public static void logWarnTagException(String tag, Exception exception) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			String message = withThreadId(AppInitializer
					.getStackTraceString(exception));
			Log.w(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	/**
	 * Each argument goes through String.valueOf, so null prints as "null", and is followed by a
	 * space: thread 12 with ("x", 5) gives "[ThreadID=0012] x 5 ".
	 */
	public static String formatArgs(Object... arguments) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(String.format("[ThreadID=%04d]", Thread
				.currentThread().getId()));
		stringBuilder.append(SPACE);
		for (Object argument : arguments) {
			stringBuilder.append(String.valueOf(argument)).append(SPACE);
		}
		return stringBuilder.toString();
	}

	private static void reportRemote(int key, String message) {

	}

	/**
	 * Joins thread id, message and the trace's stack-trace string with single spaces; callers pass
	 * a fresh Throwable to record the calling path.
	 */
	public static String formatMessageWithTrace(String message, Throwable trace) {
		return String.format("[ThreadID=%04d]", Thread.currentThread().getId())
				+ " " + message + " " + AppInitializer.getStackTraceString(trace);
	}

	/**
	 * Each argument is followed by "|", so a non-empty list ends with the separator and an empty
	 * list gives an empty string.
	 */
	private static String joinArgs(Object... arguments) {
		StringBuilder stringBuilder = new StringBuilder();
		for (Object argument : arguments) {
			stringBuilder.append(String.valueOf(argument)).append(SEPARATOR);
		}
		return stringBuilder.toString();
	}

	/*
	 * 写入到FILE
	 */
	private static void writeToLogFile(int key, String message) {
		// The zero-length array serves only as a monitor, shared with currentLogFile and
		// clearLogFiles, so appends never interleave with listing, creating or deleting log files.
		synchronized (lock) {
			if (LogConfig.isSdCardMounted()) {
				try {
					// The target is test/notice.log under the log root, created on demand; null
					// means creation failed and the message is skipped, as it is when no SD card
					// is mounted or an IOException occurs.
					File File = noticeLogFile();
					if (File != null) {
						// Opened in append mode and closed in finally after each message, so
						// earlier lines are kept and no handle stays open between calls.
						FileOutputStream output = new FileOutputStream(File,
								true);
						try {
							output.write(message.getBytes());
							output.write('\n');
						} finally {
							output.close();
						}
					}
				} catch (IOException IOException) {
				}
			}
		}
	}

	public static void logInfoTag(String tag, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.i(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	/**
	 * Paths here and in MemoryProfiler and MemoryRecorder are all built from this root.
	 */
	public static String getLogDirectory() {
		return LogConfig.getRootDir();
	}

	/**
	 * mkdirs also creates missing parents; its result is ignored, so an existing directory is fine
	 * and a failure shows up later as a null or empty listing.
	 */
	private static File ensureLogDirectory() {
		File File = new File(getLogDirectory());
		File.mkdirs();
		return File;
	}

	/**
	 * Picks the .log file with the greatest name, which under the timestamp naming is the newest,
	 * and returns it unless it has reached MAX_FILE_SIZE; in that case, or when there is no .log
	 * file, it creates a new one named after the current time.
	 */
	private static File currentLogFile() {
		File logFile = null;
		synchronized (lock) {
			File[] logs = listLogFiles();
			// A null listing means the directory could not be read; the method then returns null
			// without creating anything.
			if (logs != null) {
				logFile = logs != null && logs.length > 0 ? logs[0] : null;
				for (int i = 1; i < logs.length; ++i) {
					if (logFile.getName().compareTo(logs[i].getName()) < 0) {
						logFile = logs[i];
					}
				}
				if (logFile == null || logFile.length() >= MAX_FILE_SIZE) {
					String filePath = new StringBuilder(getLogDirectory())
							.append(File.separator)
							.append(fileNameFormat.format(Calendar
									.getInstance().getTimeInMillis()))
							.append(".log").toString();
					logFile = new File(filePath);
					try {
						logFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
						logFile = null;
					}
				}
			}
		}
		return logFile;
	}

	/**
	 * Deletes only regular .log files directly in the root; test/notice.log lies in a subdirectory
	 * that listFiles does not enter, so it survives, and failed deletions are ignored.
	 */
	public static void clearLogFiles() {
		synchronized (lock) {
			File[] l = listLogFiles();
			if (l == null) {
				return;
			}
			for (File f : l) {
				f.delete();
			}
		}
	}

	private static File[] listLogFiles() {
		return ensureLogDirectory().listFiles(logFileFilter);
	}

	/**
	 * Builds <root>/test/notice.log; if it is absent, creates the test directory first so
	 * createNewFile can succeed, and returns null when creation throws. An existing file is
	 * returned without a size check.
	 */
	private static File noticeLogFile() {
		File notice = new File(new StringBuilder(getLogDirectory())
				.append(File.separator).append("test").append(File.separator)
				.append("notice").append(".log").toString());
		if (!notice.exists()) {
			File file = new File(new StringBuilder(getLogDirectory())
					.append(File.separator).append("test").toString());
			file.mkdirs();
			notice = new File(new StringBuilder(getLogDirectory())
					.append(File.separator).append("test").append(File.separator)
					.append("notice").append(".log").toString());
			try {
				notice.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				notice = null;
			}
		}
		return notice;
	}

	public static void logVerboseTag(String tag, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.v(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	public static void logWarnTag(String tag, String message) {
		if (LanveriaApp.getInstance().isLogEnabled) {
			message = withThreadId(message);
			Log.w(tag, message);
			reportRemote(-1,
					new StringBuilder(tag).append(SPACE).append(message)
							.toString());
		}
	}

	public static void error(String tag, Exception exception) {
		logErrorTagException(tag, exception);
	}
}
