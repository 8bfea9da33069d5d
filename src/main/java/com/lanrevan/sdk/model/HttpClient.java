package com.lanrevan.sdk.model;

import com.lanrevan.interfaceClass.HttpResponse;
import com.lanrevan.sdk.error.LanreVanException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form POSTs to the SDK's servers. A failed connection is a LanreVanException with code 501.
 */
public class HttpClient {

	private static final int TIMEOUT_MS = 20000;

	public static HttpResponse post(String url, Map<String, Object> params) throws LanreVanException {
		return request(url, null, params);
	}

	public static HttpResponse post(String url, String signedText, Map<String, Object> params)
			throws LanreVanException {
		return request(url, signedText, params);
	}

	/** signedText is the string the signature was made from; only the params are sent */
	public static HttpResponse request(String url, String signedText, Map<String, Object> params)
			throws LanreVanException {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			return new HttpResponse(code, body.toString("UTF-8"));
		} catch (Exception e) {
			throw new LanreVanException(501, "Http post ERROR! " + e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
