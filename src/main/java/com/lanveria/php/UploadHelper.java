package com.lanveria.php;

import com.lanveria.common.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads a file as multipart/form-data together with text fields (the signed "api" JSON) and
 * returns the reply text, or null on any failure. kind 1 sends the file as a JPEG photo, any
 * other kind as a PNG picture.
 */
public class UploadHelper {
	private static final String BOUNDARY = "----lanveria-upload-boundary";

	public static String uploadFile(String url, String filePath, Map<String, String> fields, int kind) {
		File file = new File(filePath);
		UploadPart part;
		try {
			part = new UploadPart(new FileInputStream(file), file.getName(), "upfile",
					kind == 1 ? "image/jpeg" : "image/png");
		} catch (IOException e) {
			AppLog.logErrorTagException("Upload", e);
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			if (fields != null) {
				for (Map.Entry<String, String> e : fields.entrySet()) {
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getFieldName()
					+ "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getContentType()
					+ "\r\n\r\n").getBytes("UTF-8"));
			copy(part.getInputStream(), out);
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			copy(conn.getInputStream(), reply);
			return reply.toString("UTF-8");
		} catch (IOException e) {
			AppLog.logErrorTagException("Upload", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			try {
				part.getInputStream().close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
	}
}
