/*
 * Extracts a zip archive entry by entry into a target directory, rejecting any entry whose
 * resolved path falls outside it. When a Handler is given, message 35 is queued to fire after 120
 * seconds as a timeout and withdrawn after the last entry is written. Returns true on success and
 * false on any I/O failure.
 */
package com.lanveria.common.download;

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

public class ZipUtil {
	public static boolean unzip(Handler handler, String zipFilePath, String targetPath) {
		boolean result = true;
		BufferedInputStream bis = null;
		ZipInputStream zis = null;
		ZipEntry ze = null;
		FileInputStream fis = null;
		if(handler != null){
			// unzip timeout message, removed only when unzipping succeeds
			handler.sendEmptyMessageDelayed(35, 120000);
		}
		try {
			fis = new FileInputStream(zipFilePath);
			bis = new BufferedInputStream(fis);
			zis = new ZipInputStream(bis);
			byte[] bs = new byte[4096];
			// Canonical form of the target, compared below against each entry's canonical path.
			String basePath = new File(targetPath).getCanonicalPath();
			while ((ze = zis.getNextEntry()) != null) {
				int bytes = 0;
				// The entry name is appended directly to targetPath, so targetPath needs a
				// trailing separator. Without one, "dir" plus "a.txt" resolves to "dira.txt" and
				// is rejected as outside the target.
				File f = new File(targetPath + ze.getName());
				String entryPath = f.getCanonicalPath();
				// Stops names such as "../x" that resolve above the target. The exception is
				// caught below, so the whole unzip returns false and files already written stay in
				// place.
				if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
					throw new IOException("Entry is outside of the target dir: " + ze.getName());
				}
				File fParent = new File(f.getParentFile().getPath());
				if (!ze.isDirectory()) {
					if (!fParent.exists()) {
						fParent.mkdirs();
					}
					// An existing file at this path is overwritten.
					FileOutputStream out = new FileOutputStream(f);
					try {
						while ((bytes = zis.read(bs)) != -1) {
							out.write(bs, 0, bytes);
						}
						zis.closeEntry();
					} finally {
						out.close();
					}
				} else if (!f.exists()) {
					f.mkdirs();
					zis.closeEntry();
				}
			}
			if(handler != null){
				handler.removeMessages(35);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = false;
		} catch (UTFDataFormatException e) {
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}  finally {
			try {
				if (zis != null) {
					zis.closeEntry();
					zis.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}	
}
