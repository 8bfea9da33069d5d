/*
 * Accepts regular files whose path ends in ".log", ignoring case, for AppLog's directory listings.
 */
package com.lanveria.common;

import java.io.File;
import java.io.FileFilter;

class LogFileFilter implements FileFilter {
	private boolean isLogFile(File file) {
		return file.isFile() && file.toString().toLowerCase()
				.endsWith(".log");
	}

	@Override
	public boolean accept(File file) {
		return isLogFile(file);
	}

}
