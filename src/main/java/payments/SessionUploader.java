/*
 * Sends one finished statistics session to the server, merged with any sessions saved earlier. The
 * saved array is read from the cache directory, the new session is appended and the whole array is
 * gzip-compressed. On HTTP 200 the saved file is deleted; with no network, a non-200 status or an
 * I/O error, the merged array is written back to disk. Statistics.endSession starts it on its own
 * thread.
 */
package payments;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import billing.lib.NoOpLogger;
import billing.lib.DownloadTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SessionUploader implements Runnable {
	final File cacheDir;
	final JSONObject sessionData;
	final Context context;

	SessionUploader(File cacheDir, JSONObject sessionData, Context context) {
		this.cacheDir = cacheDir;
		this.sessionData = sessionData;
		this.context = context;
	}

	@Override
	public void run() {
		// Existence is checked once up front. The same answer later decides whether a successful
		// send deletes the file.
		final boolean savedStatsFileExists = new File(cacheDir, Statistics.sessionDataFile).exists();
		JSONArray events;
		byte[] compressedJSON;

		try {
			if (savedStatsFileExists) {
				events = Statistics.loadSavedStatistics(new File(cacheDir, Statistics.sessionDataFile));
			} else {
				events = new JSONArray();
			}

			// Putting at index length() adds the new session at the end, after the older saved
			// sessions.
			events.put(events.length(), sessionData);
			// Compressed once, the same bytes serve as the request body and as the file contents
			// written on failure.
			compressedJSON = Statistics.compress(events.toString());
		} catch (JSONException e) {
			NoOpLogger.warn("Statistics: Exception while creating final JSON");
			return;
		} catch (IOException e) {
			NoOpLogger.warn("Statistics: Exception while compressing final JSON");
			return;
		}

		// Without a connection nothing is sent, and the merged array replaces the saved file.
		if (Statistics.isNetworkAvailable(context)) {
			NoOpLogger.debug("network available, prepare sending");

			HttpParams params = new BasicHttpParams();

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			HttpConnectionParams.setSocketBufferSize(params, 8192);
			// Connecting may take up to 10 seconds, and each socket read waits up to 5 seconds.
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 5000);
			HttpClientParams.setRedirecting(params, true);

			final HttpClient httpClient = new DefaultHttpClient(params);

			// Path segments are appended in order below the base address.
			final Uri.Builder builder = DownloadTask.parseUriBuilder("https://stats.example/");
			builder.appendPath("api");
			builder.appendPath("v1");
			builder.appendPath("in-app");
			builder.appendPath("android.json");

			String uri = builder.build().toString();

			NoOpLogger.debug("sending wutlar session to " + uri);
			final HttpPost httpPost = new HttpPost(uri);

			httpPost.addHeader("Content-Type", "application/json");
			// The gzip header tells the server the JSON body is in the format Statistics.compress
			// produces.
			httpPost.addHeader("Content-Encoding", "gzip");
			httpPost.setEntity(new ByteArrayEntity(compressedJSON));

			try {
				HttpResponse response = httpClient.execute(httpPost);

				// A response other than 200 keeps the merged list on disk so it is sent after a
				// later session.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					NoOpLogger.debug("Data sent");
					// The file is deleted only if it existed, because its contents were part of
					// the data just sent.
					if (savedStatsFileExists) {
						if (!new File(cacheDir, Statistics.sessionDataFile).delete()) {
							NoOpLogger.warn("Statistics: could not delete data on disk");
						}
					}
				} else {
					Statistics.writeToDisk(compressedJSON, cacheDir);
				}
			} catch (IOException e) {
				// keep the data on disk so it is sent with a later session
				Statistics.writeToDisk(compressedJSON, cacheDir);
			} finally {
				// Shutting down the connection manager releases the connection whether the post
				// succeeded or threw.
				httpClient.getConnectionManager().shutdown();
			}
		} else {
			Statistics.writeToDisk(compressedJSON, cacheDir);
		}
	}
}
