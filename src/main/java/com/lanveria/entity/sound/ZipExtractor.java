package com.lanveria.entity.sound;

import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip文件解压
 */
public class ZipExtractor {
	/**
	 * 将zip文件解压到指定目录
	 * 
	 * @param h 接收超时消息的handler
	 * @param zipFile zip文件路径
	 * @param location 解压目录
	 * @return 是否解压成功
	 */
	public static boolean unzip(Handler h, String zipFile, String location) {
		boolean result = true;
		/* 超时消息，解压完成后移除 */
		h.sendEmptyMessageDelayed(35, 2 * 60 * 1000);
		ZipInputStream zin = null;
		BufferedInputStream in = null;
		FileInputStream inStream = null;
		try {
			inStream = new FileInputStream(zipFile);
			in = new BufferedInputStream(inStream);
			zin = new ZipInputStream(in);
			ZipEntry ze = null;
			byte[] buffer = new byte[4096];
			// The base directory is location itself when it ends in a separator, otherwise its
			// parent; canonical form plus a trailing separator makes the prefix test below match
			// whole path components only.
			File baseDir = extractionBase(location);
			String basePath = baseDir.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			while ((ze = zin.getNextEntry()) != null) {
				int count = -1;
				// Entry names are appended to location as is, so location normally ends in a
				// separator.
				String path = location + ze.getName();
				File unzipFile = new File(path);
				String entryPath = unzipFile.getCanonicalPath();
				// Entries whose canonical path falls outside the base directory, for example names
				// containing "../", are skipped rather than written.
				if (!entryPath.startsWith(basePath)
						&& !(entryPath + File.separator).equals(basePath)) {
					zin.closeEntry();
					continue;
				}
				File inputfile = new File(unzipFile.getParentFile().getPath());
				if (ze.isDirectory()) {
					if (!unzipFile.exists()) {
						unzipFile.mkdirs();
						zin.closeEntry();
					}
				} else {
					if (!inputfile.exists())
						inputfile.mkdirs();
					FileOutputStream fout = new FileOutputStream(unzipFile);
					while ((count = zin.read(buffer)) != -1) {
						fout.write(buffer, 0, count);
					}
					zin.closeEntry();
					fout.close();
				}
			}
			h.removeMessages(35);
		} catch (FileNotFoundException e) {
			result = false;
			e.printStackTrace();
		} catch (UTFDataFormatException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		} finally {
			if (zin != null) {
				try {
					zin.closeEntry();
					zin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				if (in != null) {
					in.close();
				}
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returns false only for open or read errors.
		return result;
	}

	private static File extractionBase(String location) {
		// An empty location resolves against the current working directory.
		if (location.length() == 0) {
			return new File(".");
		}
		if (location.endsWith("/") || location.endsWith(File.separator)) {
			return new File(location);
		}
		// A location without a trailing separator names a file prefix, so its parent directory is
		// the base.
		File parent = new File(location).getAbsoluteFile().getParentFile();
		return parent != null ? parent : new File(location);
	}
}
