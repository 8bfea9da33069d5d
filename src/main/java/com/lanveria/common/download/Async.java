/*
 * Downloads one URL on an AsyncTask into a .tmp file in DownloadState.downloadDir, resuming from
 * the bytes already on disk, then renames it, unzips it in place and records status and progress
 * in DownloadState's shared static maps. doInBackground streams the body and publishes
 * percentages, onProgressUpdate stores those divisible by 5 under the file's stem, and
 * onPostExecute does the rename, extraction and final progress. DownloadManager creates each task,
 * registers it in taskMap under its URL and passes "0" as the position that comes back as the
 * result string. Extraction failures reach the listener through a posted AppMessage.
 */
package com.lanveria.common.download;

import android.content.Context;
import android.os.AsyncTask;

import com.lanveria.common.AppLog;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;
import com.solratro.ChatPopupWindow;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Async extends AsyncTask<String, Integer, String>
{
	/**
	 * Set true when the read loop ends normally and false on an exception or cancellation;
	 * onPostExecute renames and extracts only while it is true.
	 */
	private boolean finished = true;
	private Context mContext;
	private String mUrl;
	DownloadListener listener;
	private String fileName;
	private File outFile;
	private static final String TAG = "Async";
	private int retryCount;
	private int taskId;
	private int groupId;
	private boolean paused = false;
	HttpURLConnection connection = null;
	InputStream inputStream = null;
	RandomAccessFile randomAccessFile = null;
	public int type;
	private static LanveriaApp app = LanveriaApp.getInstance(); 
	/**
	 * Remote size from DownloadSizeHelper, kept so onPostExecute can compare it with the size of
	 * the .tmp file.
	 */
	private int length = 0;
	private int x = 0;
	
	public Async(Context context, String url,
			int groupId, int taskId, DownloadListener listener)
	{
		super();
		this.mContext = context;
		this.mUrl = url;
		this.groupId = groupId;
		this.taskId = taskId;
		this.listener = listener;
	}

	private void close()
	{
		// Closes the stream, then the file, then the connection, and only when the stream was
		// opened.
		if (inputStream != null)
		{
			try
			{
				inputStream.close();
				if (randomAccessFile != null)
				{
					randomAccessFile.close();
				}
				if (connection != null)
				{
					connection.disconnect();
				}

			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void unzip(String url, String zipPath)
	{
		// zipPath only decides whether to extract; the archive actually opened is downloadDir +
		// currentFileName, which onPostExecute sets to this file just before the call.
		final File file = new File(zipPath);
		if (file.exists())
		{
			try
			{
				boolean isSuc = ZipUtil.unzip(null,
						DownloadState.downloadDir + DownloadState.currentFileName,
						DownloadState.downloadDir);
				
				if (isSuc)
				{
					AppLog.logDebugTag("Async", "解压成功");
					DownloadState.statusMap.put(url, DownloadState.STATUS_EXTRACTED);
					// On success the zip is deleted and an empty marker file is written at
					// infoFile with # replaced by the file name, so 12.zip gives downloadDir +
					// "12.zip/info".
					File f = new File(DownloadState.downloadDir + DownloadState.currentFileName);
					if(f.exists()) {
						f.delete();
					}
					DownloadState.infoFile.replaceAll("#", DownloadState.currentFileName);
					FileUtil.createFile(DownloadState.infoFile.replaceAll("#", DownloadState.currentFileName));
					FileUtil.writeFile(DownloadState.infoFile.replaceAll("#", DownloadState.currentFileName), "");
				} else {
					AppLog.logDebugTag("Async", "解压失败");
					DownloadState.statusMap.put(url, DownloadState.STATUS_EXTRACT_FAILED);
					if(listener != null) {
						// Failure is reported by posting a message, so onExtractFailed runs when
						// the handler dispatches it rather than here.
						AppMessage msg = new ExtractFailMessage(this, 0x10e9, null);
						msg.post();
					}
				}
			} catch (Exception e)
			{
				AppLog.logDebugTag("Async", "unzip error");
				// An exception is handled like a failed extraction, with the same status and
				// listener callback.
				DownloadState.statusMap.put(url, DownloadState.STATUS_EXTRACT_FAILED);
				e.printStackTrace();
				if(listener != null) {
					AppMessage msg = new ExtractErrorMessage(this, 0x10e9, null);
					msg.post();
				}
			}
		}
	}

	protected void updateProgress(Integer... progress)
	{
		super.onProgressUpdate(progress);
		// Only percentages divisible by 5 are stored, keyed by the file name before its first dot:
		// with 12.zip, 25 is stored under "12" and 26 is skipped.
		if (progress[0] % 5 == 0)
		{
			DownloadState.putProgress(fileName.split("\\.")[0], progress[0]);
		}
	}
	
	@Override
	protected String doInBackground(String... params)
	{
		// The position string is returned unchanged as the result, and onPostExecute parses it
		// again.
		int position = Integer.parseInt(params[0]);
		AppLog.logDebugTag(TAG, "position:" + position);
		fileName = FormatUtil.getFileName(mUrl);
        // Bytes go to a .tmp file so the final name appears only after a complete download is
        // renamed.
        outFile = new File(DownloadState.downloadDir + fileName + ".tmp");
        AppLog.logDebugTag(TAG, "outFile:" + DownloadState.downloadDir + fileName);
		try
		{
			URL url = new URL(mUrl);
			DownloadSizeHelper helper = new DownloadSizeHelper();
			// total serves both as the end of the Range header and as the divisor for the
			// percentage.
			int total = helper.getRemoteLength(mContext, mUrl);
			length = total;
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("Referer", url.toString());
			connection.setRequestProperty("Charset", "UTF-8");
			// Resume point: the request asks for bytes from the length already on disk up to
			// total, and the file pointer is moved to that same offset below.
			int downloadLen = helper.getLocalLength(outFile, fileName, mUrl);
			connection.setRequestProperty("Range", "bytes=" + downloadLen + "-" + total);
			connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			connection.setRequestProperty("Connection", "Keep-Alive");
			inputStream = connection.getInputStream();

			byte[] buffer = new byte[1024];
			int len = -1;

			AppLog.logDebugTag(TAG, "Thread start download from position " + downloadLen);
			// rwd mode writes each chunk's content through to storage as it is written.
			RandomAccessFile raf = randomAccessFile = new RandomAccessFile(outFile, "rwd");
			raf.seek(downloadLen);

			while ((len = inputStream.read(buffer, 0, 1024)) != -1)
			{
				raf.write(buffer, 0, len);
				downloadLen += len;
				// Percent is recomputed after every chunk of up to 1024 bytes: with total 2000,
				// reaching 1000 bytes publishes 50, alongside position.
				publishProgress(new Integer[]
				{ (int) (downloadLen * 100.0f / total), position });
				// The 100 ms pause after each chunk caps throughput near 10 KB per second.
				Thread.sleep(100);
			}

			raf.close();
			inputStream.close();
			DownloadState.statusMap.put(mUrl, DownloadState.STATUS_DOWNLOADED);
			AppLog.logDebugTag(TAG, "Thread download finish");
			finished = true;

		} catch (Exception e)
		{
			// Any failure, including an HTTP error status that makes getInputStream throw, marks
			// the URL FAILED, which lets DownloadManager.startAsync start it again, and stores
			// PROGRESS_FAILED under the file stem.
			DownloadState.statusMap.put(mUrl, DownloadState.STATUS_FAILED);
			DownloadState.putProgress(fileName.split("\\.")[0], DownloadState.PROGRESS_FAILED);
			finished = false;
			e.printStackTrace();
			close();
		}
		return String.valueOf(position);
	}

	public boolean isPaused()
	{
		return paused;
	}

	@Override
	protected void onCancelled()
	{
		AppLog.logDebugTag(TAG, "onCancelled");
		// Marks the download as not finished.
		finished = false;
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result)
	{
		try
		{
			int position = Integer.parseInt(result);
			// Returns early without renaming when the download failed, or outFile is null or shorter than length.
			if (!finished || outFile == null || length - (int) outFile.length() > 0)
			{
				return;
			}
			// Past the check above, the .tmp file holds at least length bytes: with length 2000, a
			// 1500-byte file leaves 500 > 0 and returns.
			if (outFile != null && outFile.exists())
			{
				if (outFile.renameTo(new File(DownloadState.downloadDir + fileName)))
				{
					AppLog.logDebugTag(TAG, "重命名成功----------------------->");
				} else
				{
					AppLog.logDebugTag(TAG, "重命名失败----------------------->");
				}
			}
			// The task taskMap holds for this URL is cancelled and finished is cleared, so this
			// task cannot pass the check above again.
			Async task = DownloadState.taskMap.get(mUrl);

			if (task != null)
			{
				finished = false;
				task.cancel(false);
				AppLog.logDebugTag(TAG, "download ok");

			}

			// currentFileName has to be set before unzip, which reads it instead of its own
			// argument to find the archive.
			DownloadState.currentFileName = fileName;
			// Extraction runs only when doInBackground recorded DOWNLOADED for this URL.
			if (DownloadState.statusMap.get(mUrl) == DownloadState.STATUS_DOWNLOADED)
			{
				unzip(mUrl, DownloadState.downloadDir + DownloadState.currentFileName);
			}
			// After extraction, ChatPopupWindow's tracked ids get a history entry: 12.zip with
			// taskId 3 records 12_3; then the stem's progress becomes PROGRESS_DONE.
			if(DownloadState.statusMap.get(mUrl) == DownloadState.STATUS_EXTRACTED) {
				String[] id = fileName.split("\\.");
				if(ChatPopupWindow.emotionStates != null) {
					if(ChatPopupWindow.emotionStates.containsKey(id[0])) {
						BitmapCache.addExpressDownloadHistory(id[0] + "_" + taskId);
					}
				}
				DownloadState.putProgress(id[0], DownloadState.PROGRESS_DONE);
			}
		} catch (NumberFormatException e)
		{
			// Only a malformed result string is caught here; other exceptions propagate.
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		AppLog.logDebugTag(TAG, "onPreExecute()");
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		updateProgress(values);
	}

	/**
	 * pause and resume only change the flag isPaused reports.
	 */
	public void pause()
	{
		this.paused = true;
		AppLog.logDebugTag(TAG, "paused------------" + paused);
	}

	public void resume()
	{
		this.paused = false;
		AppLog.logDebugTag(TAG, "paused------------" + paused);
	}
}
