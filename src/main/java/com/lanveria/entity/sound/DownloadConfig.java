/*
 * Static shared state for the sound-pack download: unzip intent actions, the download state, the
 * running Async task and storage paths under external storage. Async and UnzipActivity read and
 * write these fields directly, so they act as process-wide globals.
 */
package com.lanveria.entity.sound;

import android.os.Environment;

import com.lanveria.common.LanveriaApp;

import java.util.ArrayList;
import java.util.List;

public class DownloadConfig {
	public static final String ACTION_UNZIP_OK = "com.lanveria.sina.soundpoolzip.unzipok";
	public static final String ACTION_UNZIP_TIMEOUT = "com.lanveria.sina.soundpoolzip.unziptimeout";
	public static final byte FLAG_BYTE = (byte) 35;

	/**
	 * Holds one of the STATE_ constants. Several share a number (STATE_PAUSED equals
	 * STATE_DOWNLOADING, STATE_ERROR equals STATE_DOWNLOADED), so the int alone cannot tell them
	 * apart.
	 */
	public static int downloadState = 0;
	public static int STATE_NONE = 0;
	public static int STATE_DOWNLOADED = 1;
	public static int STATE_DOWNLOADING = 2;
	public static int STATE_UNZIPPING = 3;
	public static int STATE_PAUSED = 2;
	public static int STATE_ERROR = 1;
	public static int STATE_UNKNOWN = 0;
	public static String currentFileName;

	public static Async currentTask;

	public static List<SoundInfo> listeners = new ArrayList<SoundInfo>();

	public static String sdCardPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Evaluated when the class loads, so LanveriaApp must already exist. The path ends in a slash,
	 * so callers append file names directly, as Async does with fileName + ".tmp".
	 */
	public static String contentDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ "/.lanveria/"
			+ LanveriaApp.getInstance().getPackageName()
			+ "/content/";

	public static String infoDir = contentDir + "info";
}
