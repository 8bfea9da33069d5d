/*
 * Saves PNG bitmaps to external storage and loads them back, scaled or full size. saveBitmap and
 * getBitmapPath share the "sdcard" preferences, where each logical name keeps one UUID, so saving
 * again under a name rewrites the same file and loading finds it. overwriteBitmap uses the given
 * name as the file name directly and saveTempBitmap writes a time-named file in the root
 * directory, and neither touches the preferences. The directory comes from the static userName,
 * which setUserName changes for every later call.
 */
package com.lanveria.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.lanveria.common.utils.BitmapUtils;
import com.lanveria.common.utils.EmptyChecks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Stores PNG files under <sdcard>/.lanveria/<package name>/<user name>. Every public file operation
 * locks on sync. Logical names map to random UUID file names kept in the "sdcard" preferences.
 */
public final class LogConfig {

	private static final String ROOT_DIR_NAME = ".lanveria";

	private static final String PREF_NAME = "sdcard";

	public static final String APP_FOLDER = "texas_v2";

	public static final String PUBLIC_USER = "public";

	public static final String PNG_EXT = ".png";

	public static final String LOG_EXT = ".log";

	/**
	 * Static and shared by all callers; null puts files in the root directory, and an empty string
	 * maps to PUBLIC_USER.
	 */
	private static String userName = PUBLIC_USER;

	/**
	 * A static lock for the synchronized blocks; loadBitmap and loadBitmapFile hold it only while
	 * getBitmapPath runs.
	 */
	private static byte[] sync = new byte[0];

	public static boolean saveBitmap(Context context, String fileName,
			Bitmap bitmap) {
		boolean flag = false;

		synchronized (sync) {
			// Nothing is written and false is returned for an empty name, an invalid bitmap or
			// unmounted storage.
			if (!EmptyChecks.isNullOrEmpty(fileName)
					&& !EmptyChecks.isBitmapInvalid(bitmap) && isSdCardMounted()) {
				SharedPreferences sharedPreferences = context
						.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
				String name = sharedPreferences.getString(fileName, "");
				ensureDir();
				// First save under this name: a new UUID is committed synchronously before
				// writing, so a failed write still leaves the mapping in place.
				if (EmptyChecks.isNullOrEmpty(name)) {
					name = UUID.randomUUID().toString();
					sharedPreferences.edit().putString(fileName, name).commit();
					
					name = buildPath(name);
				}else{
					// Later saves reuse the UUID and delete the old file first, so one logical
					// name keeps one file; saving "avatar" twice writes the same <uuid>.png both
					// times.
					name = buildPath(name);
					deleteFile(name);
				}
				
				flag = writeBitmapFile(bitmap, name);
			}
		}

		return flag;
	}

	private static boolean writeBitmapFile(Bitmap bitmap, String fileName) {
		// Called again here because overwriteBitmap reaches this method without creating the
		// directory.
		ensureDir();
		File file = null;
		try {
			file = new File(fileName);
			if (file.exists()) {
				file.delete();
			}
			// Logs and returns false on any failure to create or open the file.
			file.createNewFile();
		} catch (NullPointerException e) {
			AppLog.logErrorTagException("SDTools", e);
			return false;
		} catch (IOException e) {
			AppLog.logErrorTagException("SDTools", e);
			return false;
		}

		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			AppLog.logErrorTagException("SDTools", e);
			return false;
		}

		// The PNG encoder is lossless and ignores the quality value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

		try {
			stream.flush();
			stream.close();
			// Nulling the stream after a clean close keeps the finally block from closing it a
			// second time.
			stream = null;
		} catch (IOException e) {
			AppLog.logErrorTagException("SDTools", e);
			return false;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
		}
		return true;
	}

	public static boolean overwriteBitmap(Context context, String fileName,
			Bitmap bitmap) {
		boolean flag = false;

		synchronized (sync) {
			if (!EmptyChecks.isNullOrEmpty(fileName)
					&& !EmptyChecks.isBitmapInvalid(bitmap) && isSdCardMounted()) {
				// The name is used as the file name itself, with no preferences lookup, so
				// getBitmapPath and loadBitmap do not find this file under that name.
				String name = buildPath(fileName);
				
				deleteFile(name);
				
				flag = writeBitmapFile(bitmap, name);
			}
		}

		return flag;
	}

	/**
	 * For example, "abc" with the default user gives <sdcard>/.lanveria/<package
	 * name>/public/abc.png.
	 */
	private static String buildPath(String name) {
		StringBuilder builder = new StringBuilder();

		builder.append(getUserDir()).append(File.separator).append(name)
				.append(PNG_EXT);
		name = builder.toString();
		builder = null;
		return name;
	}

	public static String getBitmapPath(Context context, String filename) {
		String path = null;
		synchronized (sync) {
			
			// Returns null for an empty name, unmounted storage or a name never saved through
			// saveBitmap; whether the file exists is not checked.
			if (EmptyChecks.isNullOrEmpty(filename)
					|| !isSdCardMounted()) {
				return path;
			}
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					PREF_NAME, Context.MODE_PRIVATE);

			String name = null;
			if (!EmptyChecks.isNullOrEmpty(name = sharedPreferences.getString(
					filename, ""))) {
				path = buildPath(name);
			}
		}
		return path;
	}
	
	public static boolean fileExists(String filePath) {
		
		if (EmptyChecks.isNullOrEmpty(filePath)) {
			return false;
		}
		
		return new File(filePath).exists();
	}

	public static String saveTempBitmap(Bitmap bitmap) {
		String path = null;
		synchronized (sync) {

			// Returns null, writing nothing, for a null or recycled bitmap or unmounted storage.
			if (bitmap == null || bitmap.isRecycled() || !isSdCardMounted()) {
				return path;
			}

			StringBuilder builder = new StringBuilder();
			// The file goes into the root directory, not the user directory, named by the current
			// time in milliseconds, as <root>/<millis>.png.
			builder.append(getRootDir()).append(File.separator)
					.append(System.currentTimeMillis()).append(PNG_EXT);
			String name = builder.toString();
			builder = null;

			deleteFile(name);

			File file = null;

			file = new File(name);

			try {
				file.createNewFile();
			} catch (IOException e) {
				AppLog.logErrorTagException("SDTools", e);
				return path;
			}

			FileOutputStream stream = null;
			try {
				stream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				AppLog.logErrorTagException("SDTools", e);
				return path;
			}

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

			try {
				stream.flush();
				stream.close();
				stream = null;
			} catch (IOException e) {
				AppLog.logErrorTagException("SDTools", e);
				return path;
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
					}
				}
			}
			// Returns the full path on success; each failure path returns null.
			return name;
		}
	}

	/**
	 * Returns false when the file was absent as well as when deletion failed.
	 */
	private static boolean deleteFile(String path) {
		boolean result = false;
		File file = new File(path);
		if (file.exists()) {
			result = file.delete();
		}

		return result;
	}

	public static String getPrefString(Context context, String key) {

		synchronized (sync) {

			// Returns the stored UUID for a logical name, or an empty string when none was saved.
			return context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE).getString(key, "");
		}
	}

	public static Bitmap loadBitmap(Context context, String fileName,
			int width, int height) {
		String path = getBitmapPath(context, fileName);
		Bitmap bitmap = null;
		if (path != null) {
			bitmap = decodeScaledBitmap(path, width, height);
		}
		return bitmap;
	}

	public static Bitmap decodeScaledBitmap(String path, int width, int height) {

		Bitmap bitmap = null;

		if (!fileExists(path)) {
			return bitmap;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();

		// This first decode only reads the dimensions, so no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Calculate inSampleSize,

		options.inSampleSize = Math.round(BitmapUtils.calculateInSampleSize(options, width, height));

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		Bitmap sampledBitmap = BitmapFactory.decodeFile(path, options);

		if (sampledBitmap == null) {
			return bitmap;
		}

		// Scaled to exactly width by height, so the result takes the requested proportions rather
		// than the image's own.
		bitmap = Bitmap.createScaledBitmap(sampledBitmap, width, height, false);

		// createScaledBitmap may return the same object when no scaling is needed, so the sample
		// is recycled only when a new bitmap was made.
		if (bitmap != sampledBitmap) {
			sampledBitmap.recycle();
		}

		return bitmap;
	}

	public static Bitmap loadBitmapFile(Context context, String filename) {
		String path = getBitmapPath(context, filename);

		Bitmap bitmap = null;
		if (path != null) {
			// Full-size decode with no sampling; null if the file is missing or cannot be decoded.
			bitmap = BitmapFactory.decodeFile(path);
		}

		return bitmap;
	}

	public static String getRootDir() {
		LanveriaApp app = LanveriaApp.getInstance();
		String packageName = app.getPackageName();

		StringBuilder sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().getAbsolutePath())
				.append(File.separator).append(ROOT_DIR_NAME)
				.append(File.separator).append(packageName);
		String result = sb.toString(); // <sdcard>/.lanveria/<package name>

		return result;
	}

	private static String getUserDir() {
		String userRootDirName = getRootDir(); // <sdcard>/.lanveria/<package name>
		String userDirName = getUserName();

		// An empty name has already become PUBLIC_USER in getUserName, so only a null user name
		// falls back to the root directory.
		if (!EmptyChecks.isNullOrEmpty(userDirName)) {
			StringBuilder sb = new StringBuilder();
			sb.append(userRootDirName).append(File.separator).append(userDirName); 
			// <sdcard>/.lanveria/<package name>/<user name>

			userDirName = sb.toString();
			sb = null;
		} else {
			userDirName = userRootDirName;
		}
		return userDirName;
	}

	public static boolean isSdCardMounted() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static void setUserName(String name) {
		userName = name;
	}

	public static String getUserName() {
		if (userName != null) {
			if ("".equals(userName)) {
				return PUBLIC_USER;
			}
			return userName;
		}
		return null;
	}

	private static void ensureDir() {
		File file = new File(getUserDir());
		// The mkdirs result is ignored; a failure surfaces later when the file cannot be created.
		file.mkdirs();
	}
}
