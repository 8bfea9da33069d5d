/*
 * Records whether a named reference was freed or kept as a row of memory.csv, through
 * MemoryProfiler.appendLine and its lock.
 */
package com.lanveria.common;

import java.io.File;

public class MemoryRecorder {
	public MemoryProfiler owner;

	final MemoryProfiler profiler;

	public MemoryRecorder(MemoryProfiler profiler) {
		this.profiler = profiler;
	}

	/**
	 * Rows fill the four CSV columns: refName "cache" with isFree true gives "cache,free,,".
	 */
	public void recordState(String refName, boolean isFree) {
		if (isFree) {
			MemoryProfiler.appendLine(
					new StringBuilder(AppLog.getLogDirectory())
							.append(File.separator).append("memory.csv")
							.toString(),
					new StringBuilder(refName).append(",").append("free")
							.append(",").append(",").toString());
		} else {
			MemoryProfiler.appendLine(
					new StringBuilder(AppLog.getLogDirectory())
							.append(File.separator).append("memory.csv")
							.toString(),
					new StringBuilder(refName).append(",").append("keep")
							.append(",").append(",").toString());
		}
	}

}
