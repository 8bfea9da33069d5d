package com.lanveria.entity.sound;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils2 {

	public FileUtils2() {
		super();
	}

	private static final long KILOBYTE = 1024L;
	private static final long MEGABYTE = 1048576L;
	private static final long GIGABYTE = 1073741824L;
	private static final long TERABYTE = 1099511627776L;

	/**
	 * Uses the first unit that size strictly exceeds, e.g. 1536 gives "1.5K", while exactly 1024
	 * gives "1024.0B".
	 */
	public static String formatFileSize(long size) {
		long[] dividers = new long[]{TERABYTE, GIGABYTE, MEGABYTE, KILOBYTE, 1L};
		String[] units = new String[]{"T", "G", "M", "K", "B"};

		// Zero and negative sizes throw instead of returning a string.
		if (size < 1L)
			throw new IllegalArgumentException("Invalid file size: " + size);
		String result = null;
		for (int i = 0; i < dividers.length; i++) {
			long divider = dividers[i];
			if (size > divider || divider == 1L) {
				result = formatValue(size, divider, units[i]);
				break;
			}
		}
		return result;
	}

	private static String formatValue(long size, long divider, String unit) {
		// For bytes the divider is 1, so the raw count is shown with one decimal.
		double result = divider > 1L ? (double) size / (double) divider : size;
		return String.format("%.1f%s", new Object[]{Double.valueOf(result), unit});
	}

	public static String getFileName(String path) {
		String invalidPath = null;
		// Null or empty input returns null; a path with no "/" returns the whole string.
		if ((path == null) || (path.length() <= 0)) {
			return invalidPath;
		}
		invalidPath = path.substring(path.lastIndexOf("/") + 1, path.length());
		return invalidPath;
	}

	/**
	 * Current local time as hours and minutes in 24-hour form, e.g. "14:05".
	 */
	public static String getTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}
}
