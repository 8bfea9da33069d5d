package com.appflood.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the AppFlood SDK's HTTP request: a GET on a background thread (execute) or a
 * fire-and-forget GET (send); the answer goes to the callback.
 */
public class HttpRequest implements Runnable {
	private final String url;
	private HttpCallback callback;
	private byte[] body;

	public HttpRequest(String url, Map<String, String> params) {
		this.url = url;
	}

	/** request for an item's image */
	public HttpRequest(JSONObject item) {
		this(item.optString("img_url"), null);
	}

	public HttpRequest setCallback(HttpCallback callback) {
		this.callback = callback;
		return this;
	}

	public void execute() {
		new Thread(this).start();
	}

	public void send() {
		new Thread(this).start();
	}

	public String getBody() {
		return body == null ? null : new String(body);
	}

	public Bitmap getBitmap() {
		return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
	}

	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int code = connection.getResponseCode();
			if (code != 200) {
				if (callback != null) {
					callback.onFailure(code);
				}
				return;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			body = out.toByteArray();
			if (callback != null) {
				callback.onResponse(this);
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailure(-1);
			}
		}
	}
}
