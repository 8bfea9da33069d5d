/*
 * Static state shared by DownloadManager and every Async task: the download folder on external
 * storage, per-URL task and status maps, a per-file progress map, and the status and progress
 * codes. The maps are plain HashMaps; only progress writes go through lock.
 */
package com.lanveria.common.download;

import android.os.Environment;

import com.lanveria.common.LanveriaApp;

import java.io.File;
import java.util.HashMap;

public class DownloadState
{
    public static final String UNZIP_OK_ACTION = "com.lanveria.sina.soundpoolzip.unzipok";
	/**
	 * # is the placeholder in infoFile that Async replaces with the file name.
	 */
	public static final byte SEPARATOR_CHAR = '#';
	public static HashMap<String, Async> taskMap = new HashMap<String, Async>();
	
	public static HashMap<String, Integer> statusMap = new HashMap<String, Integer>();
	public static HashMap<String, Integer> progressMap = new HashMap<String, Integer>();
	
	private static byte[] lock = new byte[0];
	
	public static int STATUS_IDLE = 0;
	public static int STATUS_DOWNLOADING = 0x2;
	public static int STATUS_DOWNLOADED = 0x1;
	public static int STATUS_FAILED = -0x1;
	
	public static int PROGRESS_DONE = 1000;
	public static int PROGRESS_FAILED = 0xFFFffc18;
	
	public static final String UNZIP_TIMEOUT_ACTION = "com.lanveria.sina.soundpoolzip.unziptimeout";
	
	/**
	 * Each extract status has the same value as a download status (2, 1, -1), so the single
	 * statusMap entry per URL cannot tell the pairs apart.
	 */
	public static int STATUS_EXTRACTING = 0x2;
	public static int STATUS_EXTRACTED = 0x1;
	public static int STATUS_EXTRACT_FAILED = -0x1;
	public static String currentFileName = null;
	public static String sdcardRoot =Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Paths are built by appending file names directly to this value, so its trailing slash is
	 * required.
	 */
	public static String downloadDir =Environment.getExternalStorageDirectory().getAbsolutePath() + "/.lanveria" + "/" + LanveriaApp.getInstance().getPackageName() + "/downloads/";
	public static String infoFile =  downloadDir + "#/info";
	
	/**
	 * Creates the directory with any parents it lacks (a fresh device has no .lanveria folder).
	 */
	public static void createDir(String dirName) {
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	public static void createDownloadDir()
    {
        createDir( downloadDir );
    }
	
	public static void putProgress(String key, int progress) {
		synchronized(lock) {
			progressMap.put(key, progress);
		}
	}
	
	/**
	 * Returns the map itself, so later changes show through the returned reference.
	 */
	public static HashMap<String, Integer> getProgressMap() {
		synchronized(lock) {
			return progressMap;
		}
	}
}
