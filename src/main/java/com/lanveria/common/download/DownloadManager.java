/*
 * Shared entry point that starts downloads: download ensures the folder exists,
 * startDownloadOrWarn shows a no-network alert or hands off to startAsync, and startAsync creates
 * an Async task unless the URL is already done or in progress. Completion is judged from the file
 * on disk and mirrored into default SharedPreferences under the URL plus a suffix.
 */
package com.lanveria.common.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

public class DownloadManager
{
	private final String TAG = this.getClass().getSimpleName();

	private static final String KEY_DOWNLOADED_SUFFIX = "_key__downloaded";

	private static final String KEY_EXTRACT_OK_SUFFIX = "_key_is_extract_ok";

	private SharedPreferences prefs = null;

	private static DownloadManager instance = null;

	private Async asyncTask;
	
	private void startDownloadOrWarn(Context context, String url,
			int groupId, int taskId,  DownloadListener listener)
	{
		// A null or empty URL is ignored without any message.
		if (url != null && !url.equals(""))
		{
			// With no connection only an alert with a dismissing OK button is shown; no task is
			// queued here.
			if (NetworkUtil.getNetworkType(context) == NetworkUtil.NET_NONE)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getString(R.string.tip));
				builder.setMessage( LanveriaApp.getInstance().getString(R.string.no_net) );
				builder.setPositiveButton(context.getString(R.string.ok), new DismissClickListener(this));
				builder.create().show();
			} else {
				startAsync(context, url, groupId, taskId, listener);
			}
		}
	}

	public static DownloadManager getInstance()
	{
		// Created lazily on the first call.
		if (instance == null)
		{
			instance = new DownloadManager();
		}
		return instance;
	}

	public void download(Context context, String url, int groupId,
			int taskId, final DownloadListener listener)
	{

		DownloadState.createDownloadDir();
		startDownloadOrWarn(context, url, groupId, taskId, listener);
	}

	public void setDownloaded(boolean isDownloaded, final String key)
	{
		// commit writes synchronously; the key is the URL followed by _key__downloaded.
		PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance()).edit()
				.putBoolean(key + KEY_DOWNLOADED_SUFFIX, isDownloaded).commit();
	}

	public void startAsync(Context context, final String url,
			int groupId, int taskId, final DownloadListener listener)
	{

		// A URL is skipped when its file already exists or it has any status other than failure;
		// because both failure codes are -1, a FAILED entry can be restarted.
		if (isDownloaded(url) || url == null || url.equals("")
				|| (DownloadState.statusMap.containsKey(url)
						&& DownloadState.statusMap.get(url) != DownloadState.STATUS_EXTRACT_FAILED
						&& DownloadState.statusMap.get(url) != DownloadState.STATUS_FAILED))
		{
			return;
		} else
		{
			// DOWNLOADING is recorded before execute, so a second call during the download returns
			// at the check above.
			DownloadState.statusMap.put(url, DownloadState.STATUS_DOWNLOADING);
			asyncTask = new Async(context, url, groupId, taskId, listener);
			DownloadState.taskMap.put(url, asyncTask);
			// The "0" becomes the task's position and comes back as its result.
			asyncTask.execute(String.valueOf(0));
		}
	}

	public void setExtractOk(boolean isExtractOk, final String key)
	{
		PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance()).edit()
				.putBoolean(key + KEY_EXTRACT_OK_SUFFIX, isExtractOk).commit();
	}

	public boolean isDownloaded(String url)
	{
		boolean result = true;
		// prefs is fetched once and reused on later calls.
		if(prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(LanveriaApp.getInstance());
		}
		boolean isDownloaded = prefs.getBoolean(url + KEY_DOWNLOADED_SUFFIX, false);
		boolean isExtractOk = prefs.getBoolean(url + KEY_EXTRACT_OK_SUFFIX,
				false);
		// The answer comes from whether downloadDir plus the URL's base name exists; when it does,
		// both preference flags are set to true.
		boolean isFileOk = FileUtil.fileExists(DownloadState.downloadDir
				+ FormatUtil.getBaseName(url), true);
		if(isFileOk) {
			try {
				String localStr = DownloadState.downloadDir
						+ FormatUtil.getBaseName(url);
				AppLog.logDebugTag(TAG, "localStr = " + localStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setDownloaded(true, url);
			setExtractOk(true, url);
		} else {
			result = false;
		}
		return result;
	}
}
