/*
 * Static and instance helpers for file work on Android: saving bitmaps as PNG, reading and
 * replacing small text files, checking for files on disk or in the app's assets, deleting trees,
 * renaming .zip files to .old, and measuring or formatting sizes. The methods share no state and
 * do not call each other, apart from recursion in deleteRecursively, getTotalSize and countFiles
 * and formatFileSize delegating to formatValue, so they can be called in any order. Most I/O
 * errors are caught and printed, so callers see failure only as a null, empty, false or zero
 * result. getAvailableSize and formatFileSize throw instead.
 */
package com.lanveria.entity.sound;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
	/**
	 * Simple class name used as the tag for each AppLog call in the rename methods.
	 */
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Created on the first getInstance call; the public constructor still lets callers build other
	 * instances.
	 */
	private static FileUtils instance = null;
	/**
	 * Resolved once when the class loads, so LanveriaApp.getInstance() must already be set by then.
	 */
	public static LanveriaApp lanveriaApp = LanveriaApp.getInstance();

	/**
	 * Writes the bitmap as a PNG to fileDir + fileName, which are joined with no separator, so
	 * fileDir must end with one, e.g. "/sdcard/img/" + "a.png". mkdir creates only the last
	 * directory level, so the parent of fileDir must already exist.
	 */
	public static void saveBitmap(Bitmap bitmap, String fileDir, String fileName) {
		try {
			File dir = new File(fileDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File file = new File(fileDir + fileName);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			// PNG is lossless, so the quality argument 80 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建文件
	 * 
	 * @param path
	 */
	public static void createFile(String path) {
		File file = new File(path);
		try {
			// createNewFile leaves an existing file untouched; a missing parent directory raises
			// IOException, which is only printed.
			file.createNewFile();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 从文件中读取string
	 * 
	 * @param path
	 * @return result
	 */
	public static String getString(String path) {
		// Stays null when the file is missing or reading fails, while an empty file yields "", so
		// callers must tell the two apart.
		String result = null;
		File name = new File(path);
		if (name.exists()) {
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						new FileInputStream(name), "UTF-8"));
				StringBuffer buffer = new StringBuffer();
				String s = null;
				while ((s = br.readLine()) != null) {
					// readLine drops line terminators, so lines are joined with nothing between
					// them: a file holding "ab\ncd" returns "abcd".
					buffer.append(s);
				}
				br.close();
				result = buffer.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 检测文件或assets目录下文件是否存在
	 * 
	 * @param path
	 * @return
	 */
	public static boolean exists2(String path, boolean iscontentfile) {
		// A null or empty path counts as absent before either lookup is tried.
		if (path == null || path.length() <= 0)
			return false;
		boolean result = false;
		// When true, path is a filesystem path. When false, it is relative to the app's assets
		// folder, where opening the asset is the existence test and a missing asset throws
		// IOException.
		if (iscontentfile) {
			File packagePath = new File(path);
			result = packagePath.exists();
		} else {
			try {
				InputStream inputStream = LanveriaApp.getInstance().getResources()
						.getAssets().open(path);
				if (inputStream != null) {
					result = true;
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	public static void deleteRecursively(File f) {
		// Children are deleted depth-first before their directory because File.delete fails on a
		// non-empty directory. A path that is neither file nor directory, such as one that does
		// not exist, is left alone, and failed deletes are ignored.
		if (f.isFile()) {
			f.delete();
		} else if (f.isDirectory()) {
			File[] files = f.listFiles();
			if (files == null || files.length == 0) {
				f.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				f.delete();
			}
		}
	}

	/**
	 * 读取私有文件
	 * 
	 * @param context
	 * @param name
	 */
	public static String readPrivateFile(Context context, String name) {
		String res = "";
		try {
			// Opens name in the app's private files directory; a missing file lands in the
			// FileNotFoundException handler and "" is returned.
			FileInputStream fis = context.openFileInput(name);
			int offset = -1;
			StringBuffer sb = new StringBuffer();
			while ((offset = fis.read()) != -1) {
				// Each byte becomes one char, so only single-byte text such as ASCII comes back as
				// written; a multi-byte UTF-8 character turns into several chars.
				sb.append((char) offset);
			}
			fis.close();
			res = sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Replaces the file's whole content with text plus one "\n" in UTF-8 and returns true only if
	 * every write and close succeeds. Both branches start writing into an empty file, so the
	 * append flag never keeps old content.
	 */
	public static boolean writeLine(String path, String text) {
		boolean result = false;
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
				FileOutputStream fOut = new FileOutputStream(path, true);
				OutputStreamWriter out = new OutputStreamWriter(fOut, "UTF-8");
				out.write(text);
				out.write("\n");
				out.flush();
				out.close();
				fOut.close();
				result = true;

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else {
			try {
				// Deleting first makes the append-mode stream below start from a new, empty file.
				file.delete();
				FileOutputStream fOut = new FileOutputStream(path, true);
				OutputStreamWriter out = new OutputStreamWriter(fOut, "UTF-8");
				out.write(text);
				out.write("\n");
				out.flush();
				out.close();
				fOut.close();
				result = true;

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;

	}

	/**
	 * 获取FileUtil的单例对象
	 * 
	 * @return
	 */
	public static FileUtils getInstance() {
		if (instance == null) {
			instance = new FileUtils();
		}
		return instance;
	}

	/**
	 * 转换文件大小
	 * 
	 * @param byteSize
	 * @return
	 */
	public String formatSize(long byteSize) {
		// The "#.00" pattern always prints two decimals and no leading zero below 1: 1536 bytes
		// gives "1.50K", 500 gives "500.00B" and 0 gives ".00B".
		DecimalFormat format = new DecimalFormat("#.00");
		String formattedFileSize = "";

		// Each bound is the next power of 1024 (1024² for M, 1024³ for G), so everything from
		// 1024³ bytes up is shown in G.
		if (byteSize < 1024) {
			formattedFileSize = format.format((double) byteSize) + "B";
		} else if (byteSize < 1048576) {
			formattedFileSize = format.format((double) byteSize / 1024) + "K";
		} else if (byteSize < 1073741824) {
			formattedFileSize = format.format((double) byteSize / 1048576)
					+ "M";
		} else {
			formattedFileSize = format.format((double) byteSize / 1073741824)
					+ "G";
		}

		return formattedFileSize;
	}

	/**
	 * Renames each direct entry of path whose name ends in ".zip" to that name plus ".old" (a.zip
	 * becomes a.zip.old). Subdirectories are not searched, and each result is only logged.
	 */
	public void renameZipsInDir(String path) {
		if (path == null) {
			AppLog.logErrorTag(TAG, "path = null");
		} else {
			AppLog.logErrorTag(TAG, "path != null");
			File contentDir = new File(path);
			if (contentDir.exists()&&contentDir.isDirectory()) {
				AppLog.logErrorTag(TAG, "contentDir exists");
				// list() returns null on an I/O error, which is handled the same as an empty
				// directory.
				String[] fileList = contentDir.list();
				if(fileList==null||fileList.length==0){
					AppLog.logErrorTag(TAG, "fileList = 0");
				}else{
					AppLog.logErrorTag(TAG, "contentDir.length = "+fileList.length);
					for (int i = 0; i < fileList.length; i++) {
						String fileName = fileList[i];
						AppLog.logErrorTag(TAG, "fileName = "+fileName);
						if (fileName.endsWith(".zip")) {
							File outFile = new File(path+File.separator+fileName);
							if (outFile.renameTo(new File(path+File.separator+fileName+ ".old"))) {
								AppLog.logDebugTag(TAG,"重命名成功-----------------------> outFile = " + outFile.getName());
							} else {
								AppLog.logDebugTag(TAG,"重命名失败-----------------------> outFile = " + outFile.getName());
							}
						}
					}
				}
			} else {
				AppLog.logErrorTag(TAG, "contentDir not exists");
			}
		}
	}

	/**
	 * Renames pathName to pathName + ".old" only when it exists and ends in ".zip"; otherwise it
	 * only logs.
	 */
	public void renameZipFile(String pathName) {
		File dstPath = new File(pathName);
		if (!dstPath.exists()) {
			AppLog.logErrorTag(TAG, "contentDir not exists");
		} else {
			AppLog.logErrorTag(TAG, "contentDir exists");
			if (pathName.endsWith(".zip")) {
				if (dstPath.renameTo(new File(dstPath + ".old"))) {
					AppLog.logDebugTag(TAG,
							"重命名成功-----------------------> outFile = "
									+ dstPath.getName());
				} else {
					AppLog.logDebugTag(TAG,
							"重命名失败-----------------------> outFile = "
									+ dstPath.getName());
				}
			}
		}
	}

	/**
	 * True only when external storage is mounted and pathName names an existing regular file.
	 * Where pathName itself lies is not checked.
	 */
	public boolean isSdCardFile(String pathName) {
		boolean result = false;
		String state = Environment.getExternalStorageState();
		if(state.equals(android.os.Environment.MEDIA_MOUNTED)){
			File file = new File(pathName);
			if(file.exists() && file.isFile()){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Returns what available() reports for a freshly opened stream, which for a regular file is
	 * its length, capped at Integer.MAX_VALUE because that call returns int. A missing file is
	 * created empty and 0 is returned. Failures to open or create propagate as IOException.
	 */
	public long getAvailableSize(File f) throws IOException{
		long available = 0;
		if(f.exists()){
			FileInputStream fis = new FileInputStream(f);
			try {
				available = fis.available();
			} finally {
				fis.close();
			}
		}else{
			f.createNewFile();
		}
		return available;
	}
	
	/** 递归求取目录总大小 */
	public long getTotalSize(File f) {
		long size = 0;
		if (f.exists()) {
			// listFiles is null for a plain file, so passing a file instead of a directory yields
			// 0. Only file lengths are summed, never directory entries themselves.
			File flist[] = f.listFiles();

			for (int i = 0; flist != null && i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getTotalSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		}
		return size;
	}
	
	/** 递归求取目录文件个数 */
	public long countFiles(File f) {
		long count = 0; 
		File[] files = f.listFiles();
		// Starts from the number of direct entries, subdirectories included; a plain file or an
		// unreadable directory gives 0.
		count = files == null ? 0 : files.length;
		
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				count = count + countFiles(files[i]); 
				// Swaps the subdirectory's own entry for its contents: a.txt plus sub/ holding b
				// and c gives 2 + 2 - 1 = 3, while an empty subdirectory contributes 0 - 1.
				count = count - 1;
			}
		}
		
		return count;
	}

	public FileUtils() {
		super();
	}

	private static final long KILOBYTE = 1024L;
	private static final long MEGABYTE = 1048576L;
	private static final long GIGABYTE = 1073741824L;
	private static final long TERABYTE = 1099511627776L;

	/**
	 * Picks the largest unit whose divider is strictly below size, falling back to bytes. 1536
	 * gives "1.5K", but exactly 1024 gives "1024.0B" because the test is > and not >=. Sizes below
	 * 1, including 0, throw IllegalArgumentException.
	 */
	public static String formatFileSize(long size) {
		long[] dividers = new long[]{TERABYTE, GIGABYTE, MEGABYTE, KILOBYTE, 1L};
		String[] units = new String[]{"T", "G", "M", "K", "B"};

		if (size < 1L)
			throw new IllegalArgumentException("Invalid file size: " + size);
		String result = null;
		for (int i = 0; i < dividers.length; i++) {
			long divider = dividers[i];
			// The divider == 1L case means the last entry always matches, so result is never null
			// once the size check has passed.
			if (size > divider || divider == 1L) {
				result = formatValue(size, divider, units[i]);
				break;
			}
		}
		return result;
	}

	private static String formatValue(long size, long divider, String unit) {
		// String.format uses the default locale, so the decimal separator may be a comma.
		double result = divider > 1L ? (double) size / (double) divider : size;
		return String.format("%.1f%s", new Object[]{Double.valueOf(result), unit});
	}

	public static String getFileName(String path) {
		String invalidPath = null;
		if ((path == null) || (path.length() <= 0)) {
			return invalidPath;
		}
		// Takes the text after the last '/', or the whole path when there is none because
		// lastIndexOf gives -1: "music/a.mp3" gives "a.mp3", and a trailing slash gives "".
		invalidPath = path.substring(path.lastIndexOf("/") + 1, path.length());
		return invalidPath;
	}

	public static String getTime() {
		// Current local time as 24-hour hours and minutes, e.g. "14:05".
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}
}
