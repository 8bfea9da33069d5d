package stubs.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.lanveria.encry.Md5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the servers of the bundled SDKs, on 127.0.0.1: LanreVan (JMT) configuration and
 * charge status, the Fortumo service and payment-confirmation API, the PaysBuy (AlvaVia) SOAP
 * services, the studio's ad event server and the LINE Free Coins conversion API. It holds the
 * studio's accounts as the app declares them: the LanreVan product (manifest meta-data
 * LanreVan.productId / LanreVan.signKey) with the carriers' price points, and the Fortumo service
 * (res/values/sdks.xml) with its prices. An unknown product or service, or a request signed with
 * another key, is refused. Billing answers are always "not paid": LanreVan status 402, Fortumo
 * NOTCONFIRMED, PaysBuy cross-check result 99. start() points the SDKs' settings at it.
 */
public class SdkStubServer {

	/** A Fortumo in-app service: its secret and its prices, each {amount, currency, code, shortcode, keyword}. */
	public static class FortumoService {
		public final String secret;
		public final List<String[]> prices = new ArrayList<String[]>();

		public FortumoService(String secret) {
			this.secret = secret;
		}
	}

	/** paths of the requests received, in order */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** LanreVan products: id -> signing key */
	public final Map<String, String> lanrevanProducts = new ConcurrentHashMap<String, String>();
	/** LanreVan's price points for the products: price in satang -> the carrier's shortcode */
	public final Map<Integer, String> lanrevanShortcodes = new TreeMap<Integer, String>();
	/** Fortumo services by id */
	public final Map<String, FortumoService> fortumoServices = new ConcurrentHashMap<String, FortumoService>();
	private HttpServer server;

	public SdkStubServer() {
		lanrevanProducts.put("YOUR_LANREVAN_PRODUCT_ID", "YOUR_LANREVAN_SIGN_KEY");
		int[] baht = { 1, 9, 49, 99, 149 };
		for (int b : baht) {
			lanrevanShortcodes.put(b * 100, String.valueOf(4541000 + b));
		}
		FortumoService game = new FortumoService("YOUR_IN_APP_SECRET");
		game.prices.add(new String[] { "35.00", "THB", "P35", "4210035", "TXT" });
		fortumoServices.put("YOUR_SERVICE_ID", game);
	}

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
		if (path.startsWith("/lanrevan/")) {
			reply = lanrevan(path, params(body));
		} else if (path.startsWith("/api/services/in-app-library/android/") && path.endsWith(".zip")) {
			String id = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
			FortumoService service = fortumoServices.get(id);
			status = service == null ? 404 : !signedBy(exchange.getRequestURI().getRawQuery(), service.secret) ? 403 : 200;
			if (status == 200) {
				exchange.getResponseHeaders().set("Fortumo-BundleVersion", "1");
				byte[] zip = bundle(id, service);
				exchange.sendResponseHeaders(200, zip.length);
				exchange.getResponseBody().write(zip);
				exchange.close();
				return;
			}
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

	/** LanreVan: the configuration of a known product, and the status of a charge (never paid; a query is signed) */
	private String lanrevan(String path, Map<String, String> form) {
		if (path.startsWith("/lanrevan/charge/") && !path.equals("/lanrevan/charge/query")) {
			return "{\"status\":\"402\"}";
		}
		String key = lanrevanProducts.get(String.valueOf(form.get("productid")));
		if (key == null) {
			return "{\"error\":{\"code\":403,\"message\":\"unknown product\"}}";
		}
		if (path.equals("/lanrevan/config")) {
			StringBuilder list = new StringBuilder();
			for (Map.Entry<Integer, String> point : lanrevanShortcodes.entrySet()) {
				list.append(list.length() == 0 ? "" : ",").append("{\"price\":\"").append(point.getKey())
						.append("\",\"shortcode\":\"").append(point.getValue()).append("\",\"keyword\":\"TH\"}");
			}
			return "{\"chargeList\":[" + list + "]}";
		}
		String signed = "operatorId=" + form.get("operatorId") + "&productid=" + form.get("productid") + "&t_id=" + form.get("t_id");
		if (!Md5.hash(signed + key).toUpperCase().equals(form.get("encrypt"))) {
			return "{\"error\":{\"code\":403,\"message\":\"bad signature\"}}";
		}
		return "{\"status\":\"402\"}";
	}

	/** Fortumo's request signature: the other parameters as key=value in case-insensitive key order, then the secret */
	private static boolean signedBy(String query, String secret) throws IOException {
		Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		params.putAll(params(query));
		String sig = params.remove("sig");
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> p : params.entrySet()) {
			text.append(p.getKey()).append('=').append(p.getValue());
		}
		return Md5.hash(text + secret).equals(sig);
	}

	/** the service's bundle: xml/ID.xml describing its prices */
	private static byte[] bundle(String id, FortumoService service) throws IOException {
		StringBuilder xml = new StringBuilder("<mobile_inapp_response version=\"9.0\"><service id=\"" + id + "\">"
				+ "<country timeout=\"2\"/><prices>");
		for (String[] p : service.prices) {
			xml.append("<price amount=\"" + p[0] + "\" currency=\"" + p[1] + "\" code=\"" + p[2] + "\">"
					+ "<message_profile shortcode=\"" + p[3] + "\" keyword=\"" + p[4] + "\"/></price>");
		}
		xml.append("</prices><operator billing_type=\"mo\"/></service></mobile_inapp_response>");
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zip);
		out.putNextEntry(new ZipEntry("xml/" + id + ".xml"));
		out.write(xml.toString().getBytes("UTF-8"));
		out.closeEntry();
		out.close();
		return zip.toByteArray();
	}

	/** a form or query's fields, decoded */
	private static Map<String, String> params(String form) throws IOException {
		Map<String, String> fields = new TreeMap<String, String>();
		for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
			int eq = pair.indexOf('=');
			fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return fields;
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
