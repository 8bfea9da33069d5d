package com.lanveria.common.download;

import android.content.Context;

import java.io.File;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server how large a download is before it starts.
 */
class DownloadSizeHelper {

	/**
	 * The content length the server gives for the URL, or -1 when it gives none or cannot be
	 * reached.
	 */
	int getRemoteLength(Context context, String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("HEAD");
			return connection.getContentLength();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * How much of the download is already on disk in the temporary file, 0 when none is.
	 */
	int getLocalLength(File outFile, String fileName, String url) {
		return outFile.exists() ? (int) outFile.length() : 0;
	}
}
