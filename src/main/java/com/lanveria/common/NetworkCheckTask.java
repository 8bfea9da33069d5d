/*
 * Runs one network quality probe on a worker thread, using the NetworkChecker it was given. It
 * downloads a JSON config that names an idc target, a cdn target and a repeat count, and returns
 * early when the config interval is missing or has not yet elapsed. It then probes both targets,
 * turns the checker's sums into averages and a loss ratio, and posts a nested report through the
 * checker. Any exception, JSON errors included, is printed and ends the run.
 */
package com.lanveria.common;

import com.lanveria.common.utils.Prefs;
import com.lanveria.encry.MyJson;
import com.lanveria.message.MessageManager;

import java.util.TreeMap;

import org.json.JSONObject;

class NetworkCheckTask implements Runnable {
	final NetworkChecker checker;

	NetworkCheckTask(NetworkChecker networkChecker) {
		checker = networkChecker;
	}

	@Override
	public void run() {
		try {
			// The config body is whatever fetchUrl returns after gunzipping; null means the fetch
			// failed.
			byte[] urlFetch = checker.fetchUrl(NetworkChecker.configUrl);
			AppLog.logDebugTag("NetworkCheck", new String(urlFetch));
			if (urlFetch != null) {
				String config = new String(urlFetch);
				JSONObject root = new JSONObject(config);

				JSONObject src = root.getJSONObject("src");
				if (src == null) {
					return;
				}
				// optString gives an empty string when a key is absent, and pingHost returns at
				// once for an empty target, so that target is simply not probed.
				checker.idc = src.optString("idc");
				checker.cdn = src.optString("cdn");

				JSONObject ping = root.getJSONObject("ping");
				if (ping == null) {
					return;
				}
				checker.number = ping.optInt("exnum");
				// Example: exnum 25 or 0 becomes 1, while 4 stays 4; this count is the divisor for
				// every average below.
				if (checker.number > 10 || checker.number == 0) {// 大于十次或者为零次不合理
					checker.number = 1;
				}

				JSONObject task = root.getJSONObject("task");
				int intval = task.optInt("intval");
				if (intval <= 0) {
					return;
				} else { // 检查间隔不符合条件，直接退出
					long netChecker = Prefs.getLong(
							"network_time", 0);
					long currentTime = System.currentTimeMillis();
					// intval is in hours; with intval 2 the run is skipped unless at least
					// 7,200,000 ms have passed since the stored network_time.
					if (currentTime - netChecker < intval * 60 * 60 * 1000) {
						return;
					}
					// The timestamp is stored before probing, so a run that fails later still
					// counts toward the interval.
					Prefs.putLong("network_time", currentTime);
				}
			}

			// Each pass probes the idc target, then the cdn target, so both accumulate the same
			// number of attempts.
			for (int i = 0; i < checker.number; i++) {
				checker.pingHost(checker.idc, NetworkChecker.TYPE_IDC);
				checker.pingHost(checker.cdn, NetworkChecker.TYPE_CDN);

			}

			// Loss ratio example: number 3 with 2 successes gives (3-2)/3 = 0.333; the time sums
			// are divided by the attempt count, not by the successes.
			AppLog.logDebugArgs("NetworkCheck", "平均ping时间："
					+ checker.pingTotalTime / checker.number, "丢包率："
					+ (float) (checker.number - checker.idcSuccessCount)
					/ checker.number, "平均DNS时间："
					+ (long) (checker.dnsTime / checker.number),
					"tcp3次握手时间："
							+ (long) (checker.tcpTime / checker.number),
					"http连接时间："
							+ (long) (checker.connectTime / checker.number),
					"http连接结束时间："
							+ (long) (checker.responseTime / checker.number));

			AppLog.logDebugArgs("NetworkCheck", "平均ping时间："
					+ checker.cdnPingTotalTime / checker.number, "丢包率："
					+ (float) (checker.number - checker.cdnSuccessCount)
					/ checker.number, "平均DNS时间："
					+ (long) (checker.cdnDnsTime / checker.number),
					"tcp3次握手时间："
							+ (long) (checker.cdnTcpTime / checker.number),
					"http连接时间："
							+ (long) (checker.cdnHttpConnectTime / checker.number),
					"http连接结束时间："
							+ (long) (checker.cdnHttpResponseTime / checker.number));

			TreeMap<String, Object> info = new TreeMap<String, Object>();
			info.put("hash", "YOUR_GAME_ID");
			info.put("timestamp", System.currentTimeMillis());
			info.put("type", checker.networkType);

			TreeMap<String, Object> baseInfo = new TreeMap<String, Object>();
			baseInfo.put("os", checker.osVersion);
			baseInfo.put("screen", checker.screenSize);
			baseInfo.put("size", "");
			baseInfo.put("userid", MessageManager.getInstance().getUserId());
			baseInfo.put("model", checker.model);
			baseInfo.put("mobile", checker.mobileNetwork);

			info.put("baseInfo", baseInfo);

			// The idc and cdn sections share one shape: ping holds lossp and timew, and tcp holds
			// the dns, tcp, reg and res averages.
			TreeMap<String, Object> idc = new TreeMap<String, Object>();
			TreeMap<String, Object> ping = new TreeMap<String, Object>();
			TreeMap<String, Object> tcp = new TreeMap<String, Object>();
			ping.put("lossp", (float) (checker.number - checker.idcSuccessCount)
					/ checker.number);
			ping.put("timew", checker.pingTotalTime / checker.number);
			idc.put("ping", ping);

			tcp.put("dns", checker.dnsTime / checker.number);
			tcp.put("tcp", checker.tcpTime / checker.number);
			tcp.put("reg", checker.connectTime / checker.number);
			tcp.put("res", checker.responseTime / checker.number);

			idc.put("tcp", tcp);

			TreeMap<String, Object> cdn = new TreeMap<String, Object>();
			TreeMap<String, Object> cping = new TreeMap<String, Object>();
			TreeMap<String, Object> ctcp = new TreeMap<String, Object>();
			cping.put("lossp", (float) (checker.number - checker.cdnSuccessCount)
					/ checker.number);
			cping.put("timew", checker.cdnPingTotalTime / checker.number);
			cdn.put("ping", cping);

			ctcp.put("dns", checker.cdnDnsTime / checker.number);
			ctcp.put("tcp", checker.cdnTcpTime / checker.number);
			ctcp.put("reg", checker.cdnHttpConnectTime / checker.number);
			ctcp.put("res", checker.cdnHttpResponseTime / checker.number);

			cdn.put("tcp", ctcp);

			info.put("cdn", cdn);
			info.put("idc", idc);

			// The serialized report is gzip-compressed and posted by postReport; the response
			// text, or null when the server does not answer 200, is only logged.
			String json = new MyJson(info, 0).toString();
			AppLog.logDebugTag("NetworkCheck", json);
			String response = checker.postReport(json);
			AppLog.logDebugTag("NetworkCheck", response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
