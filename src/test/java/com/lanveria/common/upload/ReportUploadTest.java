package com.lanveria.common.upload;

import static org.junit.Assert.assertTrue;

import com.lanveria.common.ErrorReporter;
import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.db.GameDataStore;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PhpStubServer;

/** Crash reports and stats reach the PHP API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {

	private static PhpStubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new PhpStubServer();
		System.setProperty(PHPCMDConstants.PHP_URL_SETTING, server.start());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		System.setProperty(PHPCMDConstants.PHP_URL_SETTING, "http://127.0.0.1:9/texas/api/api.php");
		server.stop();
	}

	@Test
	public void crashReportIsSent() throws Exception {
		ErrorReporter.sendErrorLog("boom-trace");
		boolean sent = false;
		for (PhpStubServer.Call call : server.calls("Misc.saveErrorLogs")) {
			sent |= URLDecoder.decode(call.param.getString("errorlogs"), "UTF-8").contains("boom-trace");
		}
		assertTrue(sent);
	}

	@Test
	public void storedStatsAreUploaded() throws Exception {
		StatUploader.addRecord(10021, "hall=1");
		StatUploader.flushPending();
		GameDataStore store = new GameDataStore();
		for (int i = 0; i < 300 && store.getTongjiLogs().isEmpty(); i++) {
			Thread.sleep(100);
		}
		LanveriaApp.getInstance().uploader.uploadStats();
		boolean sent = false;
		for (PhpStubServer.Call call : server.calls("Stats.eventSend")) {
			JSONArray rows = new JSONArray(call.param.get("data").toString());
			for (int i = 0; i < rows.length(); i++) {
				sent |= rows.getJSONArray(i).getInt(0) == 10021;
			}
		}
		assertTrue(sent);
	}
}
