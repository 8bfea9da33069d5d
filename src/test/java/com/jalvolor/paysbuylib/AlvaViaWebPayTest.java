package com.jalvolor.paysbuylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** PaysBuy web pay: authenticate, open the pay page, read the result page, cross-check with the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlvaViaWebPayTest {

	private HttpServer server;
	private final List<String> requests = new ArrayList<String>();

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void paidPageNotConfirmedByCrossCheckIsAnError() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			String soap = b.toString("UTF-8");
			requests.add(exchange.getRequestURI().getPath());
			String body = soap.contains("api_paynow_authentication_new")
					? "<r><api_paynow_authentication_newResult>00REF42</api_paynow_authentication_newResult></r>"
					: "<r><result>01</result><Invoice>INV9</Invoice></r>";
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.setProperty("alvavia.server", "http://127.0.0.1:" + server.getAddress().getPort());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlvaViaUI ui = new AlvaViaUI(activity, null);
		final List<String> outcome = new ArrayList<String>();
		ui.setListenerAlvaVia(new AlvaViaUI.onListernerAlvaVia() {
			public void sucess(Bundle data) {
				outcome.add("paid " + data.getString("Invoice"));
			}

			public void error(String code) {
				outcome.add("error " + code);
			}
		});
		Bundle order = new Bundle();
		order.putString("inv", "INV9");
		order.putString("itm", "chips");
		order.putString("amt", "49");
		ui.setDataForXML(order);
		for (int i = 0; i < 100 && ui.webView.getUrl() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/paynow.aspx?refid=REF42", ui.webView.getUrl());

		// the pay page reaches the merchant's response page, whose first div holds the result
		WebView web = ui.webView;
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://pay.merchant.example/pay_order1.php?pid=INV9");
		Object read = shadowOf(web).getJavascriptInterface("read");
		java.lang.reflect.Method print = read.getClass().getMethod("print", String.class);
		print.setAccessible(true);
		print.invoke(read, "result=00,inv=INV9");
		for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("[error 01]", outcome.toString());
		assertTrue(requests.contains("/psb_ws/getTransaction.asmx"));
	}
}
