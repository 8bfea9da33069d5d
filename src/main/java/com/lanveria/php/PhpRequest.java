package com.lanveria.php;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.protobuf.MessageLite;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.PHPCMDConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the game's PHP API at PHPCMDConstants.CURRENT_URL.
 * <ul>
 * <li>JSON call: request(result, "Members.oneKeyLogin", params, timeout, ...) POSTs the form field
 * "api" holding the signed JSON of PhpRequestHelper.toSignedJson; the reply text goes to
 * result.response and its JSON to result.json.</li>
 * <li>Protobuf call: sendProtobuf(message, "System.loadInit", timeout, ...) POSTs the serialised
 * message (its header is the signed Common.requestHeader) to CURRENT_URL?method=...&amp;protobuf=1
 * and returns the reply bytes, or null.</li>
 * <li>Plain GET of any URL: requestUrl(result, url, timeout, ...); a form POST of params to any
 * URL: postUrl(url, result, params, timeout).</li>
 * </ul>
 * Every call carries the device auth header (PhpRequestHelper.authHeader) in the HTTP header
 * "auth". A network failure is retried retryCount times; abort() ends the call in progress.
 */
public class PhpRequest {
	private static final String TAG = "PhpRequest";

	private int mode = 0;
	private int retryCount = 1;
	private String url;
	private int tag;
	private volatile boolean aborted = false;
	private volatile HttpURLConnection connection;

	/** the JSON form of the signed request (the magic of PhpRequestHelper.toSignedJson; 0 plain, 1 non-ASCII escaped) */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	/** Ends the call in progress; its result becomes PhpResult.ABORTED. */
	public void abort() {
		aborted = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	/** Makes an aborted request usable again. */
	public void reset() {
		aborted = false;
		connection = null;
	}

	public void request(PhpResult result, String method, TreeMap<String, Object> params, int timeout) {
		request(result, method, params, timeout, true, false, 0);
	}

	public void request(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			int reportId) {
		request(result, method, params, timeout, true, false, reportId);
	}

	public void request(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry) {
		request(result, method, params, timeout, retry, false, 0);
	}

	public void request(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry, int reportId) {
		request(result, method, params, timeout, retry, false, reportId);
	}

	public void request(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry, boolean report) {
		request(result, method, params, timeout, retry, report, 0);
	}

	/**
	 * The JSON call. retry=false sends once whatever retryCount says; report and reportId tag the
	 * call in the log.
	 */
	public void request(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry, boolean report, int reportId) {
		if (params == null) {
			params = new TreeMap<String, Object>();
		}
		String api = PhpRequestHelper.getInstance().toSignedJson(params, method, mode);
		byte[] body = ("api=" + encode(api)).getBytes();
		if (report) {
			AppLog.logDebugTag(TAG, method + " report " + reportId);
		}
		byte[] reply = exchange(result, PHPCMDConstants.CURRENT_URL, body,
				"application/x-www-form-urlencoded", timeout, retry);
		fill(result, reply);
	}

	public byte[] sendProtobuf(MessageLite message, String method, int timeout, boolean retry) {
		return sendProtobuf(message, method, timeout, retry, 0);
	}

	/** The protobuf call: returns the reply bytes, or null on any failure. */
	public byte[] sendProtobuf(MessageLite message, String method, int timeout, boolean retry, int reportId) {
		PhpResult result = new PhpResult();
		String target = PHPCMDConstants.CURRENT_URL + "?method=" + encode(method) + "&protobuf=1";
		byte[] reply = exchange(result, target, message.toByteArray(), "application/x-protobuf", timeout,
				retry);
		if (reply != null) {
			result.resultCode = PhpResult.OK;
		}
		return reply;
	}

	/** Plain GET of url (or of the url given to setUrl when url is null). */
	public void requestUrl(PhpResult result, String url, int timeout, boolean retry) {
		byte[] reply = exchange(result, url != null ? url : this.url, null, null, timeout, retry);
		fill(result, reply);
	}

	/** POSTs params as a url-encoded form to url. */
	public void postUrl(String url, PhpResult result, TreeMap<String, Object> params, int timeout) {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
			}
		}
		byte[] reply = exchange(result, url, form.toString().getBytes(), "application/x-www-form-urlencoded",
				timeout, true);
		fill(result, reply);
	}

	public void setRetries(int retryCount) {
		setRetryCount(retryCount);
	}

	public void setRequestMode(int mode) {
		setMode(mode);
	}

	public void send(PhpResult result, String method, TreeMap<String, Object> params, int timeout) {
		request(result, method, params, timeout);
	}

	public void send(PhpResult result, String method, TreeMap<String, Object> params, int timeout, int reportId) {
		request(result, method, params, timeout, reportId);
	}

	public void send(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry) {
		request(result, method, params, timeout, retry);
	}

	public void send(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry, boolean report) {
		request(result, method, params, timeout, retry, report);
	}

	public void send(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry, boolean report, int reportId) {
		request(result, method, params, timeout, retry, report, reportId);
	}

	public void send(PhpResult result, String url, int timeout, boolean retry) {
		requestUrl(result, url, timeout, retry);
	}

	public byte[] send(MessageLite message, String method, int timeout, boolean retry, int reportId) {
		return sendProtobuf(message, method, timeout, retry, reportId);
	}

	public void execute(PhpResult result, String method, TreeMap<String, Object> params, int timeout) {
		request(result, method, params, timeout);
	}

	public void execute(PhpResult result, String method, TreeMap<String, Object> params, int timeout,
			boolean retry, boolean report) {
		request(result, method, params, timeout, retry, report);
	}

	public static Bitmap loadBitmap(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			byte[] data = readAll(conn.getInputStream());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			AppLog.logErrorTagException(TAG, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The stand-in head of a user without a picture: sex "1" is a woman. */
	public static Bitmap getDefaultAvatar(String sex) {
		return BitmapFactory.decodeResource(LanveriaApp.getInstance().getResources(),
				"1".equals(sex) ? R.drawable.women_head : R.drawable.men_head);
	}

	public static Bitmap downloadBitmap(String url) {
		return loadBitmap(url);
	}

	private void fill(PhpResult result, byte[] reply) {
		if (reply == null) {
			return;
		}
		result.response = new String(reply);
		try {
			result.json = new JSONObject(result.response);
			result.resultCode = PhpResult.OK;
		} catch (JSONException e) {
			result.json = null;
			result.setErrorMessage(e.getMessage());
		}
	}

	/**
	 * One HTTP exchange with retries; POST when body is not null. Returns the reply bytes, or null
	 * after setting the result's code (network error or aborted).
	 */
	private byte[] exchange(PhpResult result, String target, byte[] body, String contentType, int timeout,
			boolean retry) {
		int attempts = retry ? Math.max(retryCount, 0) + 1 : 1;
		for (int i = 0; i < attempts && !aborted; i++) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(target).openConnection();
				connection = conn;
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setRequestProperty("auth", PhpRequestHelper.getInstance().authHeader());
				if (body != null) {
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", contentType);
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
				}
				int status = conn.getResponseCode();
				if (status == HttpURLConnection.HTTP_OK) {
					return readAll(conn.getInputStream());
				}
				result.resultCode = PhpResult.NETWORK_ERROR;
				result.message = "HTTP " + status;
			} catch (IOException e) {
				result.resultCode = PhpResult.NETWORK_ERROR;
				result.message = String.valueOf(e.getMessage());
				AppLog.logErrorTagException(TAG, e);
			} finally {
				connection = null;
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		if (aborted) {
			result.resultCode = PhpResult.ABORTED;
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return s;
		}
	}
}
