package com.lanveria.admobile.entity;

import android.content.Context;

import com.lanveria.admobile.db.AdDataBaseManager;
import com.lanveria.admobile.util.BDebug;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one event to its server; an event that cannot be sent is stored and sent again by the
 * offline task (run when the network comes back).
 */
public class AdTask {
	private static final String TAG = "task";
	public Context context;
	public boolean offLineFlag;
	private final BasicMessageData msgData;

	public AdTask(BasicMessageData msgData) {
		this.msgData = msgData;
	}

	/** the offline task: sends every stored event, deleting each one that got through */
	public AdTask() {
		this(null);
		offLineFlag = true;
	}

	public void execute() {
		if (!send(msgData)) {
			AdDataBaseManager.getInstance(context).insert(msgData);
		}
	}

	public void offLineTask() {
		List<BasicMessageData> stored = AdDataBaseManager.getInstance(context).queryReportData();
		BDebug.d(TAG, "offline events: " + stored.size());
		for (BasicMessageData data : stored) {
			if (send(data)) {
				AdDataBaseManager.getInstance(context).delete(data.recordId);
			}
		}
	}

	static boolean send(BasicMessageData data) {
		HttpURLConnection connection = null;
		try {
			Map<String, String> form = new LinkedHashMap<String, String>();
			form.put("lts_at", data.triggerTimestamp);
			form.put("sig", data.sig);
			form.put("device_id", data.deviceId);
			form.put("uid", data.uid);
			form.put("event_type", data.eventType);
			form.put("platform_uid", data.platformUid);
			form.put("ip", data.clientIp);
			form.put("cli_verinfo", data.appVersion);
			form.put("cli_os", data.appOs);
			form.put("device_type", data.deviceType);
			form.put("pixel_info", data.pixelInfo);
			form.put("isp", data.netServicePro);
			form.put("nw_type", data.connNetType);
			form.put("amount", data.amount);
			form.put("rate", data.rate);
			form.put("pmode", data.pmode);
			form.put("httpRef", data.httpRef);
			form.put("recordId", data.recordId);
			form.put("cli_api", data.api);
			form.put("androidId", data.androidId);
			form.put("mac", data.macAddress);
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : form.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(data.serverUrl).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			BDebug.d(TAG, "event " + data.recordId + " -> " + code);
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			BDebug.d(TAG, "event " + data.recordId + " not sent: " + e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
