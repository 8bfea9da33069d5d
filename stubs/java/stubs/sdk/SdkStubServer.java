package stubs.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the servers of the bundled SDKs, on 127.0.0.1: LanreVan (JMT) configuration and
 * charge status, the Fortumo service and payment-confirmation API, the PaysBuy (AlvaVia) SOAP
 * services, the studio's ad event server and the LINE Free Coins conversion API. Billing answers
 * are always "not paid": LanreVan status 402, Fortumo "service not found" and NOTCONFIRMED,
 * PaysBuy cross-check result 99. start() points the SDKs' settings at it.
 */
public class SdkStubServer {

	/** paths of the requests received, in order */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	/** starts on a free port and returns its base address (http://127.0.0.1:PORT) */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("lanrevan.server", base + "/lanrevan");
		System.setProperty("fortumo.server", base);
		System.setProperty("alvavia.server", base);
		System.setProperty("admobile.server", base + "/admobile/event");
		return base;
	}

	/** the LINE Free Coins address (manifest meta-data Line.RequestUrl) */
	public String lineUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/line/v1/cv";
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		received.add(path);
		String body = read(exchange.getRequestBody());
		int status = 200;
		String reply;
		if (path.equals("/lanrevan/config")) {
			reply = "{\"chargeList\":[{\"price\":\"900\",\"shortcode\":\"4541009\",\"keyword\":\"TH\"},"
					+ "{\"price\":\"4900\",\"shortcode\":\"4541049\",\"keyword\":\"TH\"},"
					+ "{\"price\":\"9900\",\"shortcode\":\"4541099\",\"keyword\":\"TH\"},"
					+ "{\"price\":\"14900\",\"shortcode\":\"4541149\",\"keyword\":\"TH\"}]}";
		} else if (path.startsWith("/lanrevan/charge/")) {
			reply = "{\"status\":\"402\"}";
		} else if (path.startsWith("/api/services/")) {
			status = 404;
			reply = "";
		} else if (path.startsWith("/api/in-app-payments/")) {
			reply = "<response><status>NOTCONFIRMED</status></response>";
		} else if (path.endsWith(".asmx")) {
			reply = body.contains("api_paynow_authentication_new")
					? "<r><api_paynow_authentication_newResult>00STANDIN</api_paynow_authentication_newResult></r>"
					: "<r><result>99</result></r>";
		} else if (path.startsWith("/line/")) {
			reply = "{\"response\":{\"status\":\"0\",\"action\":\"install\",\"result\":\"ok\"}}";
		} else if (path.startsWith("/admobile/")) {
			reply = "";
		} else {
			status = 404;
			reply = "";
		}
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			exchange.getResponseBody().write(bytes);
		}
		exchange.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}
}
