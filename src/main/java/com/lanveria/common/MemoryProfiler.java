/*
 * Writes memory statistics as rows of memory.csv in the log directory, all through appendLine
 * under one lock. init, run by the constructor, creates the file and appends a header row; start
 * runs a daemon thread that calls log and registerListener about every five seconds until stop.
 * registerListener reuses a single MemoryRecorder and hands it to LanveriaApp.reportWeakRefs.
 */
package com.lanveria.common;

import android.os.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MemoryProfiler {
	private static final String MEMORY_FILE_NAME = "memory.csv";

	private static final String CSV_SEPARATOR = ",";

	private static byte[] lock = new byte[0];

	private static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	MemoryProfiler() {
		init();
		profilerThread = null;
	}

	/**
	 * Splits bytes into MiB, KiB and leftover bytes; % binds tighter than >>, so the middle term
	 * is (size % 1 MiB) >> 10. For 3,150,000: 3M, remainder 4,272 gives 4K, then 176B. Zero or
	 * negative input yields an empty string.
	 */
	public static String formatMemorySize(long memorySize) {
		if (memorySize <= 0 || memorySize > Long.MAX_VALUE) {
			return "";
		}
		return (memorySize >> 20) + "M " + (memorySize % (1024 * 1024) >> 10)
				+ "K " + memorySize % 1024 + "B";
	}

	/**
	 * Opens the file in append mode for every line and closes it again; an IOException drops the
	 * line silently.
	 */
	static void appendLine(String fileName, String line) {
		synchronized (lock) {
			try {
				File file = new File(fileName);
				FileOutputStream output = new FileOutputStream(file, true);
				try {
					output.write(line.getBytes());
					output.write('\n');
				} finally {
					output.close();
				}
			} catch (IOException e) {

			}
		}
	}

	/**
	 * Three trailing commas pad the entry to the four header columns.
	 */
	public void recordEntry(String entryMsg) {
		appendLine(
				new StringBuilder(AppLog.getLogDirectory())
						.append(File.separator).append(MEMORY_FILE_NAME)
						.toString(), new StringBuilder(entryMsg)
						.append(CSV_SEPARATOR).append(CSV_SEPARATOR)
						.append(CSV_SEPARATOR).toString());
	}

	/**
	 * 初始化内存分析对象
	 */
	public void init() {
		if (LogConfig.isSdCardMounted()) {
			File target = new File(new StringBuilder(AppLog.getLogDirectory())
					.append(File.separator).append(MEMORY_FILE_NAME).toString());
			try {
				if (!target.exists()) {
					target.createNewFile();
				}
			} catch (IOException e) {

			}

			appendLine(
					new StringBuilder(AppLog.getLogDirectory())
							.append(File.separator).append(MEMORY_FILE_NAME)
							.toString(),
					new StringBuilder("time").append(CSV_SEPARATOR)
							.append("limit").append(CSV_SEPARATOR)
							.append("java heap").append(CSV_SEPARATOR)
							.append("native heap").toString());
		}
	}

	/**
	 * 记录当前内存上限、native heap 和 java heap 占用情况
	 */
	public void log() {
		Runtime runtime = Runtime.getRuntime();
		// Java heap in use is the heap currently reserved minus its free part; the row's columns
		// match init's header: time, maxMemory as limit, used heap and allocated native heap.
		long usedMemory = runtime.totalMemory() - runtime.freeMemory();
		appendLine(
				new StringBuilder(AppLog.getLogDirectory())
						.append(File.separator).append(MEMORY_FILE_NAME)
						.toString(),
				new StringBuilder(timeFormat.format(Calendar.getInstance()
						.getTimeInMillis())).append(CSV_SEPARATOR)
						.append(formatMemorySize(runtime.maxMemory()))
						.append(CSV_SEPARATOR)
						.append(formatMemorySize(usedMemory))
						.append(CSV_SEPARATOR)
						.append(formatMemorySize(Debug
								.getNativeHeapAllocatedSize())).toString());

	}

	private MemoryRecorder listener = null;

	public void registerListener() {
		if (listener == null) {
			listener = new MemoryRecorder(this);
			listener.owner = this;
		}
		LanveriaApp.getInstance().reportWeakRefs(listener);
	}

	private MemoryProfilerThread profilerThread = null;

	public void start() {
		if (LogConfig.isSdCardMounted()) {
			profilerThread = new MemoryProfilerThread(this);
			profilerThread.setName("MemoryProfiling");
			profilerThread.setDaemon(true);
			profilerThread.start();
		}
	}

	public void stop() {
		if (profilerThread != null) {
			profilerThread.kill();
		}
	}

}
