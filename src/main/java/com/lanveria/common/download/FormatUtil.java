/*
 * Formatting helpers for download display: byte counts as short unit strings, file names taken
 * from slash-separated paths, a grouped number format, and the current time as hours and minutes.
 */
package com.lanveria.common.download;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * format the related data
 *
 */
public class FormatUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    private static final long TB = GB * 1024;

    /**
     * Walks the units from largest to smallest and formats with the first one the size reaches,
     * e.g. 1536 gives 1536/1024 = "1.5K". Sizes below 1 are rejected, so the final null return is
     * reached only if no unit matches.
     */
    public static String formatFileSize(long size) {
        long[] digitGroup = new long[] { TB, GB, MB, KB, 1 };
        String[] units = new String[] { "T", "G", "M", "K", "B" };
        if (size < 1) {
            throw new IllegalArgumentException("Invalid file size: " + size);
        }
        for (int i = 0; i < digitGroup.length; i++) {
            long d = digitGroup[i];
            if (size >= d) {
                return formatValue(size, d, units[i]);
            }
        }
        return null;
    }

    private static String formatValue(long size, long d, String unit) {
        // For d of 1 the ternary still promotes size to double, so %.1f applies and 500 gives
        // "500.0B".
        return String.format("%.1f%s", d > 1 ? ((double) size / d) : size, unit);
    }

    public static String getBaseName(String fileName) {
        getFileName(fileName);
        // Keeps the text before the first dot, so "dl/pack.tar.gz" gives "pack".
        return getFileName(fileName).split("\\.")[0];
    }

    public static String getFileName(String pathandname) {
        if (pathandname != null && pathandname.length() > 0) {
            // Takes the text after the last "/". With no slash, lastIndexOf returns -1, so the
            // whole string is kept. Null or empty input gives null.
            return pathandname.substring(pathandname.lastIndexOf("/") + 1, pathandname.length());
        } else {
            return null;
        }
    }

    /**
     * Amounts with thousands separators that keep their fraction: 4.75 gives "4.75", 1234 gives "1,234".
     */
    public static DecimalFormat getNumberFormat() {
        return new DecimalFormat("#,##0.##");
    }

    public static String getTime() {
        // 24-hour clock in the default time zone, e.g. "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(System.currentTimeMillis()));

    }
}
