/*
 * Measures HTTP reachability of two targets and reports the result. startCheck fills in device
 * details and zeroes the counters, then hands this object to a NetworkCheckTask on a new thread.
 * That task calls fetchUrl for the config, calls pingHost repeatedly and calls postReport with the
 * summary. pingHost adds elapsed times and success counts into the idc or cdn fields chosen by its
 * type argument, which the task then reads back. Config responses are read as gzip, and reports
 * are sent gzip-compressed.
 */
package com.lanveria.common;

import android.content.Context;
import android.os.Build;

import com.lanveria.common.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.FactoryConfigurationError;

public class NetworkChecker {

	private static String reportUrl = "https://autotest.gamevendor.example/getDataM.php";
	static String configUrl = "https://autotest.gamevendor.example/getConfigM.php?lhost=YOUR_GAME_ID";// 这里传游戏的参数
	String idc;
	String cdn;
	/**
	 * Attempt count taken from the config; the task divides every accumulated sum by it.
	 */
	int number;
	int networkType;
	/**
	 * Number of probes that got HTTP 200, one counter per target.
	 */
	int idcSuccessCount;
	int cdnSuccessCount;

	/**
	 * Millisecond sums for the idc target; of these, only pingTotalTime and responseTime are
	 * limited to successful probes.
	 */
	long pingTotalTime;
	private float lossRate;

	long dnsTime;
	long tcpTime;
	long connectTime;
	long responseTime;

	long cdnPingTotalTime;
	private float cdnLossRate;

	long cdnDnsTime;
	long cdnTcpTime;
	long cdnHttpConnectTime;
	long cdnHttpResponseTime;

	String osVersion;
	private String brand;
	private String extraInfo;
	String model;
	String screenSize;
	String mobileNetwork;

	public static final int TYPE_IDC = 1;
	public static final int TYPE_CDN = 2;
	private static final String NETWORK_TIME_KEY = "network_time";

	// 数据压缩
	public static void gzipWrite(byte[] content, OutputStream out)
			throws IOException {
		// Write failures are printed, not thrown; only building the wrapper, which writes the gzip
		// header, can throw to the caller. finish() writes the trailer without closing the
		// caller's stream.
		GZIPOutputStream gzOut = new GZIPOutputStream(out);
		try {
			gzOut.write(content, 0, content.length);
			gzOut.finish();
			gzOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 数据解压缩
	public static byte[] gunzipStream(InputStream is) throws IOException {
		// The constructor reads the gzip header, so non-gzip input throws to the caller. Data is
		// then read in chunks of at most 1024 bytes until read returns 0 or -1, and a read error
		// returns the bytes gathered so far.
		final GZIPInputStream unzipStream = new GZIPInputStream(is);
		int readSize = 1024;
		final byte[] buffer = new byte[1024];
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(readSize);
		try {
			while ((readSize = unzipStream.read(buffer, 0, readSize)) > 0) {
				baos.write(buffer, 0, readSize);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	/**
	 * Returns the gunzipped body, or null on a malformed URL or I/O failure; a response that is
	 * not gzip also ends in null via the IOException from gunzipStream.
	 */
	final byte[] fetchUrl(String urlString) {
		byte[] ret = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlString);
			URLConnection ucon = url.openConnection();
			ucon.setReadTimeout(10000);

			conn = (HttpURLConnection) ucon;
			conn.setDoInput(true);
			ret = gunzipStream(conn.getInputStream());
		} catch (MalformedURLException e) {
			AppLog.logErrorException(this, e);
		} catch (IOException e) {
			AppLog.logErrorException(this, e);
		} catch (FactoryConfigurationError fce) {
			AppLog.logErrorException(this, fce.getException());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ret;
	}

	/**
	 * Must run before each check because the counters are sums; the device fields go into the
	 * report's baseInfo.
	 */
	private void init() {
		idcSuccessCount = 0;
		cdnSuccessCount = 0;
		pingTotalTime = 0;
		lossRate = 0;
		dnsTime = 0;
		tcpTime = 0;
		connectTime = 0;
		responseTime = 0;
		cdnPingTotalTime = 0;
		cdnLossRate = 0;
		cdnDnsTime = 0;
		cdnTcpTime = 0;
		cdnHttpConnectTime = 0;
		cdnHttpResponseTime = 0;

		brand = Build.BRAND;
		osVersion = Build.VERSION.RELEASE;
		model = Build.MODEL;
		screenSize = ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight();
		mobileNetwork = NetworkUtils.getApnName(LanveriaApp.getInstance());
		// networkType is 1 when getNetFlag returns 8 and 2 for any other value; the task reports
		// it under type.
		if (NetworkUtils.getNetFlag(LanveriaApp.getInstance()) == 8) {
			networkType = 1;
		} else {
			networkType = 2;
		}
	}

	/**
	 * Sends json as a gzip POST body and returns the response lines joined without line breaks
	 * when the status is 200, otherwise null.
	 */
	public String postReport(String json) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(reportUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			gzipWrite(json.getBytes(), connection.getOutputStream());
		} catch (MalformedURLException e) {
			AppLog.logErrorTag("DEBUG",
					"[MalformedURLException while sending a picture]");
		} catch (IOException e) {
			AppLog.logErrorTag("DEBUG", "[IOException while sending a picture]");
		}
		// getResponseCode comes after the body is written, so it completes the request and waits
		// for the reply.
		try {
			int responseCode = connection.getResponseCode();
			StringBuilder response = new StringBuilder();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String content = connection.getContent().toString();
				if (LanveriaApp.getInstance().isTestMode()) {
					AppLog.logDebugTag("DEBUG", "content = " + content);
				}
				InputStream inputStream = connection.getInputStream();
				BufferedReader bufReader = new BufferedReader(
						new InputStreamReader(inputStream));
				String temp = null;
				try {
					while ((temp = bufReader.readLine()) != null) {
						response.append(temp);
					}
				} finally {
					bufReader.close();
				}
				if (LanveriaApp.getInstance().isTestMode()) {
					AppLog.logDebugTag("DEBUG",
							"response = " + response.toString());
				}
				return response.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	/**
	 * init runs on the caller's thread before the worker starts, so the task begins with zeroed
	 * counters.
	 */
	public void startCheck() {
		init();
		new Thread(new NetworkCheckTask(this)).start();
	}

	/**
	 * <br>
	 * 功能简述: 用http的方式测试 <br>
	 * 功能详细描述: 通过请求服务器上的php文件来测试并统计接入耗时 <br>
	 */
	public void pingHost(String node, int type) {
		// Times one HTTP GET to node and adds the results to the idc or cdn sums chosen by type; a
		// null or empty node does nothing. A failure is logged and caught, so time from earlier
		// steps stays added but the success count does not change.
		String onlinehost = node;
		if (onlinehost == null || onlinehost.length() == 0) {
			return;
		}
		HttpURLConnection connection = null;
		Context appContext = LanveriaApp.getInstance().getApplicationContext();
		// On a WAP network the request goes to the proxy host and port, with the real domain
		// carried in an X-Online-Host header.
		boolean isWap = NetworkUtils.isWapNetwork(appContext);
		String proxyUrl = "";
		try {
			long startDnsTime = System.currentTimeMillis();
			long startTotalTime = System.currentTimeMillis();
			long startTcpTime;
			if (isWap) {
				String proxyHost = NetworkUtils.getProxy(appContext);
				String proxyPort = NetworkUtils.getPortString(appContext);
				// 取得域名和路径
				String schemePrefix = "http://";
				int hostPathIdx = onlinehost.indexOf('/', schemePrefix.length());
				String domain = "";
				String path = "";
				if (hostPathIdx < 0) {
					domain = onlinehost.substring(schemePrefix.length());
				} else {
					domain = onlinehost.substring(schemePrefix.length(),
							hostPathIdx);
					path = onlinehost.substring(hostPathIdx);
				}
				proxyUrl = "http://" + proxyHost + ":" + proxyPort + path;
				URL url = new URL(proxyUrl);
				AppLog.logDebugTag("NetworkCheck", url.getHost());
				if (type == TYPE_IDC) {
					// This dns interval covers building the URL and logging its host.
					dnsTime += (System.currentTimeMillis() - startDnsTime);
				} else if (type == TYPE_CDN) {
					cdnDnsTime += (System.currentTimeMillis() - startDnsTime);
				}
				startTcpTime = System.currentTimeMillis();
				connection = (HttpURLConnection) url.openConnection();
				if (type == TYPE_IDC) {
					tcpTime += (System.currentTimeMillis() - startTcpTime);
				} else if (type == TYPE_CDN) {
					cdnTcpTime += (System.currentTimeMillis() - startTcpTime);
				}
				// The start mark is reset after openConnection, so the connect sum covers only
				// connect().
				startTcpTime = System.currentTimeMillis();
				connection.setRequestProperty("X-Online-Host", domain);
				connection.setConnectTimeout(5000);
				if (LanveriaApp.getInstance().isTestMode()) {
					AppLog.logInfoArgs("URLConnection", proxyUrl, domain);
				}

			} else {
				URL url = new URL(onlinehost);
				AppLog.logDebugTag("NetworkCheck", url.getHost());
				if (type == TYPE_IDC) {
					dnsTime += (System.currentTimeMillis() - startDnsTime);
				} else if (type == TYPE_CDN) {
					cdnDnsTime += (System.currentTimeMillis() - startDnsTime);
				}
				startTcpTime = System.currentTimeMillis();
				URLConnection urlConnection = url.openConnection();
				if (type == TYPE_IDC) {
					tcpTime += (System.currentTimeMillis() - startTcpTime);
				} else if (type == TYPE_CDN) {
					cdnTcpTime += (System.currentTimeMillis() - startTcpTime);
				}
				startTcpTime = System.currentTimeMillis();
				urlConnection.setConnectTimeout(5000);
				connection = (HttpURLConnection) urlConnection;
			}
			connection.connect();
			if (type == TYPE_IDC) {
				connectTime += (System.currentTimeMillis() - startTcpTime);
			} else if (type == TYPE_CDN) {
				cdnHttpConnectTime += (System.currentTimeMillis() - startTcpTime);
			}
			// The response interval runs from after connect through reading the status and closing
			// the body. It is kept only for status 200, as is the total measured since
			// startTotalTime.
			long startresTime = System.currentTimeMillis();
			// 获取请求结果
			int responseCode = connection.getResponseCode();
			if (responseCode == 200) {
				connection.getInputStream().close();
				if (type == TYPE_IDC) {
					responseTime += (System.currentTimeMillis() - startresTime);
					pingTotalTime += (System.currentTimeMillis() - startTotalTime);
					idcSuccessCount++;
				} else if (type == TYPE_CDN) {
					cdnHttpResponseTime += (System.currentTimeMillis() - startresTime);
					cdnPingTotalTime += (System.currentTimeMillis() - startTotalTime);
					cdnSuccessCount++;
				}
			} else {
				AppLog.logErrorTag("PHPPost", "responseCode=" + responseCode);
			}
		} catch (Exception e) {
			AppLog.logErrorTagException("PHPPost", e);
			AppLog.logErrorTag("PHPPost", onlinehost);
		} finally {
			if (connection != null) {
				// 释放资源
				connection.disconnect();
			}
		}
	}
}
