/*
 * Downloads the sound-pack archive as a resumable AsyncTask. doInBackground takes the UI position
 * as param[0] and matches the progress row in app.soundHelper to the size of the ".tmp" file. It
 * then requests a byte range and writes into the temp file, saving progress every 30 buffers.
 * onProgressUpdate shows the percentage in the view whose id is SoundPoolManager's downloadType.
 * onPostExecute renames the temp file once it reaches full length, marks DownloadConfig as
 * downloaded and opens UnzipActivity. pause or cancellation stops the loop at the next buffer.
 */
package com.lanveria.entity.sound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Async extends AsyncTask<String, Integer, String> {
	private static final String TAG = "Async";
	private Context mContext;
	private String mUrl;
	/**
	 * Cleared when the background step throws or the task is cancelled; onPostExecute does nothing
	 * further while it is false.
	 */
	private boolean succeeded = true;
	private boolean paused = false;
	private static LanveriaApp app = LanveriaApp.getInstance();

	private String fileName;
	/**
	 * Last cumulative byte count written, kept so cancelDownload can save it.
	 */
	private int position;
	private File tempFile;
	/**
	 * Total size reported by ResumeHelper, compared with the temp file's size to decide whether
	 * the download is complete.
	 */
	private int length = 0;
	/**
	 * Buffers written since the last database checkpoint.
	 */
	private int writeCount = 0;
	public int type;

	public Async(Context context, String url, int type) {
		mContext = context;
		mUrl = url;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppLog.logDebugTag(TAG, "onPreExecute()");
	}

	@Override
	protected String doInBackground(String... param) {
		// 获取当前position
		int index = Integer.parseInt(param[0]);
		AppLog.logDebugTag(TAG, "position:" + index);
		// The database value is overwritten just below by the temp file's size, or by 0, so the
		// file on disk decides the starting count.
		int downLens = app.soundHelper.getDownloadLength(mUrl);

		fileName = FileUtils.getFileName(mUrl);
		tempFile = new File(DownloadConfig.contentDir + fileName + ".tmp");

		// The row is deleted and re-saved because saveProgress inserts rather than updates; doing
		// both keeps a single row per URL.
		if (tempFile.exists()) {
			downLens = (int) tempFile.length(); // 上次下载的长度
			app.soundHelper.deleteProgress(mUrl);
			app.soundHelper.saveProgress(mUrl, downLens);
		} else {
			app.soundHelper.deleteProgress(mUrl);
			app.soundHelper.saveProgress(mUrl, 0);
			downLens = 0;
		}

		AppLog.logDebugTag(TAG, "outFile:" + DownloadConfig.contentDir + fileName);
		try {
			URL url = new URL(mUrl);
			ResumeHelper resumeHelper = new ResumeHelper();

			int totalLength = resumeHelper.getFileLength(mContext, mUrl);
			length = totalLength;
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "image/gif, image/jpeg, "
					+ "image/pjpeg, image/pjpeg, application/x-shockwave-flash,"
					+ " application/xaml+xml, application/vnd.ms-xpsdocument,"
					+ " application/x-ms-xbap, application/x-ms-application,"
					+ " application/vnd.ms-excel, application/vnd.ms-powerpoint,"
					+ " application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", url.toString());
			conn.setRequestProperty("Charset", "UTF-8");

			int newDownLens = resumeHelper.getDownloadedLength(tempFile, fileName, mUrl);

			// Asks the server for bytes from newDownLens to totalLength, so the transfer continues
			// at the offset ResumeHelper reports.
			conn.setRequestProperty("Range", "bytes=" + newDownLens + "-" + totalLength);

			conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; "
					+ "Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; "
					+ ".NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			inStream = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int offset = 0;
			AppLog.logDebugTag(TAG, "Thread start download from position " + newDownLens);
			// Mode "rwd" writes file content to storage on every write, and the seek places new
			// bytes after the part already downloaded.
			threadfile = new RandomAccessFile(tempFile, "rwd");

			threadfile.seek(newDownLens);
			// The loop ends on pause, cancel or end of stream; a pause leaves the temp file short,
			// so onPostExecute's length check returns before renaming.
			while (!paused && !isCancelled() && (offset = inStream.read(buffer, 0, 1024)) != -1) {
				threadfile.write(buffer, 0, offset);
				downLens += offset;
				position = downLens;
				// Percent is downLens*100/totalLength in float, e.g. 512000 of 1024000 bytes
				// publishes 50; the index travels along as values[1].
				publishProgress((int) (downLens * 100.0f / totalLength), index);

				writeCount++;
				// Saving progress every 30 buffers of 1 KB limits database writes; up to 29 KB of
				// progress can go unrecorded.
				if (writeCount >= 30) {
					writeCount = 0;
					app.soundHelper.updateProgress(mUrl, position);
				}
				// Sleeping 100 ms after each 1 KB buffer caps throughput at roughly 10 KB per
				// second.
				Thread.sleep(100);
			}

			threadfile.close();
			inStream.close();
			AppLog.logDebugTag(TAG, "Thread download finish");

			// Also set after a pause; completeness is judged later by comparing file length with
			// length.
			succeeded = true;
		} catch (Exception e) {
			succeeded = false;
			e.printStackTrace();
			// Releases whatever streams were open when the exception was thrown.
			close();
		}
		// Returns the index so onPostExecute receives the position back as a string.
		return String.valueOf(index);
	}

	public boolean isPaused() {
		return paused;
	}

	@Override
	protected void onCancelled() {
		AppLog.logDebugTag(TAG, "onCancelled");
		succeeded = false;
		super.onCancelled();
	}

	HttpURLConnection conn = null;
	InputStream inStream = null;
	RandomAccessFile threadfile = null;

	/**
	 * Does its work only when the input stream was opened; an IOException while closing is logged.
	 */
	void close() {
		if (null != inStream) {
			try {
				inStream.close();
				if (null != threadfile) {
					threadfile.close();
				}
				if (null != conn) {
					conn.disconnect();
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * The download loop reads this flag and exits after its current buffer; resume only clears the
	 * flag and does not restart the loop.
	 */
	public void pause() {
		paused = true;
		AppLog.logDebugTag(TAG, "paused------------" + paused);
	}

	public void resume() {
		paused = false;
		AppLog.logDebugTag(TAG, "paused------------" + paused);
	}

	/**
	 * Looks up the percentage TextView through the Activity in SoundPoolManager's mContext, using
	 * downloadType as the view id; a null context or a zero id skips the update. Values of 100 or
	 * more show "100%".
	 */
	protected void updateProgressView(Integer... values) {
		super.onProgressUpdate(values);
		AppLog.logDebugTag(TAG, "onProgressUpdate():values[0] = " + values[0]);

		TextView percentText = null;

		if (SoundPoolManager.getInstance().mContext != null
				&& SoundPoolManager.getInstance().downloadType != 0) {
			percentText = (TextView) ((Activity) SoundPoolManager.getInstance().mContext)
					.findViewById(SoundPoolManager.getInstance().downloadType);
		}

		if (percentText != null) {
			percentText.setBackgroundResource(R.drawable.soundpooldownloading);
			percentText.setVisibility(View.VISIBLE);
			if (values[0] >= 100) {
				percentText.setText("100%");
			} else {
				percentText.setText(values[0] + "%");
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgressView(values);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// A non-numeric result jumps to the catch and skips every completion step.
			Integer.parseInt(result);

			TextView percentText = null;
			// Stops when the download failed, no temp file was set up, or it is shorter than length.
			if (!succeeded || tempFile == null || length - (int) tempFile.length() > 0) {
				return;
			}

			if (tempFile != null && tempFile.exists()) {
				String filePath = DownloadConfig.contentDir + fileName;
				File newFile = new File(filePath);
				boolean ret = tempFile.renameTo(newFile);
				if (ret) {
					AppLog.logDebugTag(TAG, "重命名成功----------------------->");
				} else {
					AppLog.logDebugTag(TAG, "重命名失败----------------------->");
				}
			}

			if (DownloadConfig.currentTask != null) {
				succeeded = false;
				DownloadConfig.currentTask = null;
				AppLog.logDebugTag(TAG, "download ok");
			}

			if (SoundPoolManager.getInstance().mContext != null
					&& SoundPoolManager.getInstance().downloadType != 0) {
				percentText = (TextView) ((Activity) SoundPoolManager
						.getInstance().mContext)
						.findViewById(SoundPoolManager.getInstance().downloadType);
			}
			if (percentText != null) {
				percentText.setVisibility(View.GONE);
			}

			// The state and file name are published in DownloadConfig's static fields before
			// UnzipActivity starts.
			DownloadConfig.downloadState = DownloadConfig.STATE_DOWNLOADED;
			DownloadConfig.currentFileName = fileName;
			if (DownloadConfig.currentTask != null) {
				DownloadConfig.currentTask.cancel(false);
				DownloadConfig.currentTask = null;
			}
			Intent unzipIntent = new Intent(mContext, UnzipActivity.class);
			mContext.startActivity(unzipIntent);

			// The progress row is removed once the download is complete, so a later download
			// starts from zero.
			app.soundHelper.deleteProgress(mUrl);
			SoundPoolManager.getInstance().setSoundpoolDownloaded(true);

			StatUploader.endTimedRecord(11011, true);
			StatUploader.endTimedRecord(11010, false);
			AppLog.logDebugTag(TAG, "onPostExecute:");
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}

		super.onPostExecute(result);
	}

	/**
	 * Closes the streams and saves the last written byte count so a later run can resume; the
	 * AsyncTask itself is not cancelled here.
	 */
	public void cancelDownload() {
		close();

		app.soundHelper.updateProgress(mUrl, position);
	}
}
