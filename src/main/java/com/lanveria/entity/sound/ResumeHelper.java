package com.lanveria.entity.sound;

import android.content.Context;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sizes for resuming the sound-pack download: the server's length of the file and what the
 * temporary file already holds.
 */
class ResumeHelper {
	/**
	 * The content length the server gives for the URL, or -1 when it gives none or cannot be
	 * reached.
	 */
	int getFileLength(Context context, String url) {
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
	 * Bytes already in the temporary file, 0 when there is none.
	 */
	int getDownloadedLength(File tempFile, String fileName, String url) {
		return tempFile.exists() ? (int) tempFile.length() : 0;
	}
}
