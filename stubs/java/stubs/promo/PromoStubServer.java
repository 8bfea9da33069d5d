package stubs.promo;

import com.lanveria.encry.Md5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for: the cross-promotion server (PromoCmdSender.URL, ".../api/api.php"), on 127.0.0.1.
 * Each call carries the JSON "api" (a POST form field, or the query of the download address) with
 * type, appid, actid, toappid, the device hash "decrypt" and sig = md5(actid|"0" + appid +
 * toappid|"0" + decrypt + type + the app's secret). It holds the apps (id and secret) and their
 * promotions; a call whose app is unknown or whose sig is wrong gets res 0.
 * <ul>
 * <li>type 1: the promotions shown in the calling app, as "list";</li>
 * <li>type 2 (GET, the browser): the promotion's download, a redirect to its down_url;</li>
 * <li>type 3: the promoted app reports that it runs: kept in {@link #running}, res 1.</li>
 * </ul>
 * start() points the app's setting PromoCmdSender.URL_SETTING at it.
 */
public class PromoStubServer {

	/** A promotion: the app appid shows it, the player installs and runs the app toappid. */
	public static class Promotion {
		public String actid;
		public String appid;
		public String toappid;
		public String appname;
		public String actdec;
		public String downUrl;
		public String runUrl = "";
		public String icon = "";
		public int money;
		public int flag;
	}

	public final Map<String, String> secrets = new ConcurrentHashMap<String, String>();
	public final List<Promotion> promotions = Collections.synchronizedList(new ArrayList<Promotion>());
	/** "actid/decrypt" of each promotion a device reported running */
	public final List<String> running = Collections.synchronizedList(new ArrayList<String>());
	/** "actid/decrypt" of each download a device opened */
	public final List<String> downloads = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	/** starts on a free port and points the app's promotion setting at it; returns the API address */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/api.php";
		System.setProperty("lanveria.promo.url", url);
		return url;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	private void answer(HttpExchange exchange) throws IOException {
		String form = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
				: new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		JSONObject api = null;
		for (String pair : form == null ? new String[0] : form.split("&")) {
			if (pair.startsWith("api=")) {
				try {
					api = new JSONObject(URLDecoder.decode(pair.substring(4), "UTF-8"));
				} catch (JSONException e) {
					api = null;
				}
			}
		}
		String type = api == null ? "" : api.optString("type");
		String reply;
		if (api == null || !signed(api)) {
			reply = "{\"res\":0}";
		} else if ("1".equals(type)) {
			reply = list(api.optString("appid"));
		} else if ("2".equals(type) && find(api) != null) {
			downloads.add(api.optString("actid") + "/" + api.optString("decrypt"));
			exchange.getResponseHeaders().set("Location", find(api).downUrl);
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
			return;
		} else if ("3".equals(type) && find(api) != null) {
			running.add(api.optString("actid") + "/" + api.optString("decrypt"));
			reply = "{\"res\":1}";
		} else {
			reply = "{\"res\":0}";
		}
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private boolean signed(JSONObject api) {
		String secret = secrets.get(api.optString("appid"));
		String text = api.optString("actid", "0") + api.optString("appid") + api.optString("toappid", "0")
				+ api.optString("decrypt") + api.optString("type") + secret;
		return secret != null && Md5.hash(text).equals(api.optString("sig"));
	}

	private Promotion find(JSONObject api) {
		synchronized (promotions) {
			for (Promotion p : promotions) {
				if (p.actid.equals(api.optString("actid")) && p.appid.equals(api.optString("appid"))
						&& p.toappid.equals(api.optString("toappid"))) {
					return p;
				}
			}
		}
		return null;
	}

	private String list(String appid) {
		JSONArray list = new JSONArray();
		synchronized (promotions) {
			for (Promotion p : promotions) {
				if (p.appid.equals(appid)) {
					try {
						list.put(new JSONObject().put("actid", p.actid).put("appid", p.appid).put("to_appid", p.toappid)
								.put("appname", p.appname).put("actdec", p.actdec).put("down_url", p.downUrl)
								.put("run_url", p.runUrl).put("icon", p.icon).put("money", p.money).put("flag", p.flag));
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return "{\"list\":" + list + "}";
	}
}
