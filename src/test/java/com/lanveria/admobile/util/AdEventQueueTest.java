package com.lanveria.admobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lanveria.admobile.db.AdDataBaseManager;
import com.lanveria.admobile.entity.BasicMessageData;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The ad event queue: an event goes to the ad server; one that cannot be sent is kept and sent on the next "online". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdEventQueueTest {

	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	private HttpServer start() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(b);
			synchronized (received) {
				received.add(b.toString("UTF-8"));
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	private void waitFor(int events) throws Exception {
		for (int i = 0; i < 1200 && received.size() < events; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
	}

	private static HashMap<String, String> payment() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pay_mode", "12call");
		params.put("pay_money", "49");
		params.put("currencyCode", "THB");
		params.put("pay_rate", "0");
		return params;
	}

	@Test
	public void paymentEventReachesTheAdServer() throws Exception {
		HttpServer server = start();
		System.setProperty("admobile.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
		LanveriaADUtil.push(RuntimeEnvironment.getApplication(), payment(), 5);
		waitFor(1);
		server.stop(0);
		assertTrue(received.get(0), received.get(0).contains("event_type=5"));
		assertTrue(received.get(0).contains("pmode=12call") && received.get(0).contains("amount=49"));
	}

	@Test
	public void aStoredEventIsReadBackWithItsGameTime() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BasicMessageData event = LanveriaADUtil.buildMessage(app, payment(), 5);
		event.gameTime = "1800";
		assertTrue(AdDataBaseManager.getInstance(app).insert(event));
		try {
			BasicMessageData stored = AdDataBaseManager.getInstance(app).queryReportData().get(0);
			assertEquals(event.recordId, stored.recordId);
			assertEquals("1800", stored.gameTime);
		} finally {
			// the store outlives the test: the other cases start from none kept
			AdDataBaseManager.getInstance(app).delete(event.recordId);
		}
	}

	@Test
	public void unsentEventIsStoredAndRetriedWhenOnline() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// a port no one listens on, held (bound, so refused) until the server comes up on it
		Socket down = new Socket();
		down.bind(new InetSocketAddress("127.0.0.1", 0));
		int port = down.getLocalPort();
		System.setProperty("admobile.server", "http://127.0.0.1:" + port + "/ad");
		LanveriaADUtil.push(app, payment(), 5);
		for (int i = 0; i < 1200 && AdDataBaseManager.getInstance(app).queryReportData().isEmpty(); i++) {
			Thread.sleep(25);
		}
		assertEquals(1, AdDataBaseManager.getInstance(app).queryReportData().size());

		// the stored row keeps its server address, so the retry goes to the same address, now up
		down.close();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			synchronized (received) {
				received.add(exchange.getRequestURI().getPath());
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		app.sendBroadcast(new Intent(LanveriaADUtil.ACTION_SERVICE));
		waitFor(1);
		for (int i = 0; i < 1200 && !AdDataBaseManager.getInstance(app).queryReportData().isEmpty(); i++) {
			Thread.sleep(25);
		}
		server.stop(0);
		assertEquals(1, received.size());
		assertEquals(0, AdDataBaseManager.getInstance(app).queryReportData().size());
	}
}
