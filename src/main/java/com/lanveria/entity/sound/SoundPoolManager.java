/*
 * Keeps the sound pool state (version, downloaded, extracted, bought and player-able flags) in
 * memory and in the default SharedPreferences, and starts downloads. A typical path runs
 * downloadIfNotReady, then requestDownloadInfo with SoundDownloadTask, whose reply reaches
 * DownloadResultHandler.onPlay and then startDownload, which launches an Async task. init reloads
 * the flags, and an info file at DownloadConfig.infoDir marks the pool downloaded and extracted;
 * UnzipTask writes that file after a successful extraction.
 */
package com.lanveria.entity.sound;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.php.pojo.GoodsItem;

import java.io.File;

public class SoundPoolManager {
	final String TAG = getClass().getSimpleName();
	private Async soundTask;

	private static final String soundpoolDownloadedKey = "key_soundpool_downloaded";
	private static final String extractOkKey = "key_is_extract_ok";
	private static final String versionKey = "key_ver";
	private static final String buyKey = "key_is_buy";
	private static final String playerAbleKey = "key_player_able";
	private static SoundPoolManager instance = null;

	public static boolean unzipping = false;
	public static boolean downloading = false;
	private SharedPreferences prefs = null;

	String version = "";
	private boolean soundpoolDownloaded = false;
	private boolean extractOk = false;
	private boolean bought = false;
	private boolean playerAble = false;

	public GoodsItem pojo = null;
	public Context mContext = null;
	private String mUrl = null;
	public int downloadType = 0;

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static SoundPoolManager getInstance() {
		if(instance == null) {
			instance = new SoundPoolManager();
		}
		return instance;
	}

	/**
	 * Calls init first, so the flags reflect preferences and the info file. With both flags true
	 * it only shows a toast. Otherwise a null or empty url does nothing, and a non-empty url
	 * resets downloadState to idle, is remembered for retryDownload, and gets a new Async
	 * registered as DownloadConfig.currentTask before execution.
	 */
	public void startDownload(Context context, String url, final int type) {
		init();
		StatUploader.startTimedRecord(11011);
		if (soundpoolDownloaded) {
			AppLog.logDebugTag(TAG, "soundpoolDownloaded is ok");
		}
		if (extractOk) {
			AppLog.logDebugTag(TAG, "isExtractOk == ok");
		}
		if (soundpoolDownloaded && extractOk) {
			// 直接显示下载完成
			Toast.makeText(context, context.getString(R.string.soundpooldewnloaded), Toast.LENGTH_LONG).show();
		} else {
			if (url != null && !url.equals("")) {
				DownloadConfig.downloadState = DownloadConfig.STATE_NONE;
				mUrl = url;
				soundTask = new Async(context, url, type);
				DownloadConfig.currentTask = soundTask;
				soundTask.execute(String.valueOf(0));
			}
		}
	}

	public void checkPurchaseAsync(final Context context) {
		final Thread thread = new Thread(new PurchaseCheckRunnable(this));
		thread.start();
	}

	/**
	 * Each setter updates its field and saves it with commit, which writes synchronously, so a
	 * later init reads the new value.
	 */
	public void setSoundpoolDownloaded(boolean value) {
		soundpoolDownloaded = value;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance()).edit();
		editor.putBoolean(soundpoolDownloadedKey, soundpoolDownloaded);
		editor.commit();
	}

	public void setExtractOk(boolean value)	{
		extractOk = value;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance()).edit();
		editor.putBoolean(extractOkKey, extractOk);
		editor.commit();
	}

	public void setBought(boolean value) {
		bought = value;
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance()).edit();
		editor.putBoolean(buyKey, bought);
		editor.commit();
	}

	public void setPlayerAble(boolean value) {
		playerAble = value;
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance()).edit();
		editor.putBoolean(playerAbleKey, playerAble);
		editor.commit();
	}

	public void setVersion(String v) {
		version = v;
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance()).edit();
		editor.putString(versionKey, version);
		editor.commit();
	}

	public void init() {
		if(prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance());
		}
		version = prefs.getString(versionKey, "");
		soundpoolDownloaded = prefs.getBoolean(soundpoolDownloadedKey, false);
		extractOk = prefs.getBoolean(extractOkKey, false);
		// bought defaults to true when nothing is stored, unlike the other flags.
		bought   = prefs.getBoolean(buyKey, true);
		playerAble = prefs.getBoolean(playerAbleKey, false);
		// The info file overrides stored flags. If it exists, its text becomes the version and
		// both flags are set true and persisted, even where preferences held false. A read failure
		// only skips the version update.
		if(FileUtils.exists2(DownloadConfig.infoDir, true)) {
			try {
				String localStr = FileUtils.getString(DownloadConfig.infoDir);
				AppLog.logDebugTag(TAG, "localStr = " + localStr);
				setVersion(localStr);
			} catch(Exception e) {
				e.printStackTrace();
			}
			setSoundpoolDownloaded(true);
			setExtractOk(true);
		}
	}

	/**
	 * context must be an Activity because of the cast below. A fresh handler per request carries
	 * the reply from SoundDownloadTask to onPlay.
	 */
	public void requestDownloadInfo(Context context, int playType) {
		final DownloadResultHandler resultHandler = new DownloadResultHandler(this);
		TipsTaskLauncher.executeWithTips((Activity)context,
				LanveriaApp.getInstance().getString(R.string.market_geting_data), true,
				new SoundDownloadTask(this, resultHandler, context, playType));
	}

	/**
	 * Returns early once the state has left idle (a finished download sets it), so a request is
	 * made only while the state is idle.
	 */
	public void downloadIfNotReady(Context context, int playType) {
	        if (DownloadConfig.downloadState != DownloadConfig.STATE_NONE) {
	        	return;
	        }

	        // Ensures DownloadConfig.contentDir exists before info is requested.
	        File soundPoolDir = new File(DownloadConfig.contentDir);
	        if (!soundPoolDir.exists() || !soundPoolDir.isDirectory()) {
	            soundPoolDir.mkdirs();
	        }

	        init();
	        // Saved so retryDownload can reuse them; downloadType stays 0 until this runs, and 0
	        // blocks a retry.
	        mContext = context;
	        downloadType = playType;
	        requestDownloadInfo(context, playType);
	}

	public void cancelDownload() {
		DownloadConfig.downloadState = DownloadConfig.STATE_NONE;
		// close is called before cancel(false), because cancel(false) only stops the download
		// loop before its next read and does not interrupt a read waiting on the network.
		if (soundTask != null) {
			soundTask.close();
			soundTask.cancel(false);
			soundTask = null;
		}
	}

	/**
	 * Ignores the extracted flag, so a pool that is downloaded but not extracted reports that no
	 * download is needed.
	 */
	public boolean needsSoundpoolDownload() {
		init();
		return !soundpoolDownloaded;
	}

	/**
	 * Returns the flag that SoundDownloadTask and PurchaseCheckRunnable persist, reloaded by init.
	 */
	public boolean isPlayerAble() {
		init();
		return playerAble;
	}

	/**
	 * mUrl holds the url of the last started download, so this does nothing before one has started.
	 */
	public void retryDownload() {
		if ((mContext != null) && (mUrl != null) && !(mUrl.equals("")) && (downloadType != 0)) {
			startDownload(mContext, mUrl, downloadType);
		}
	}

	public String getVersion() {
		return version;
	}
}
