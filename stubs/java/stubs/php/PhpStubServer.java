package stubs.php;

import com.google.protobuf.MessageLite;
import com.lanveria.encry.Joins;
import com.lanveria.encry.Md5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for: the game's PHP API server (PHPCMDConstants.CURRENT_URL, ".../api/api.php").
 * A plain HTTP/1.0 server on 127.0.0.1 (a free port) that answers the calls exactly as
 * com.lanveria.php.PhpRequest sends them:
 * <ul>
 * <li>JSON call: POST form field "api" = the signed JSON (PhpRequestHelper.toSignedJson). The
 * server checks sig = md5(Joins.joins(all fields but sig, key-sorted as SessionManager sorts
 * them, mtkey)) and, for a signed-in user (mid &gt; 0), that mid and mtkey are a session it gave
 * out. A bad call gets HTTP 403.</li>
 * <li>Protobuf call: POST the message bytes to ...?method=NAME&amp;protobuf=1; the handler parses
 * the bytes and calls {@link Call#checkHeader} on the message's requestHeader fields.</li>
 * <li>Any other GET path: the handler registered for the path (e.g. "/api/PushNotify.php"), else
 * 200 with an empty body (the start-up URL probe).</li>
 * </ul>
 * Users, chips and tables are held in memory. Handlers: {@code server.on("Members.oneKeyLogin",
 * call -> json)} where the result is a JSONObject/String (JSON), byte[] or MessageLite
 * (protobuf). Parts add their calls through {@link PhpModule} classes.
 */
public class PhpStubServer {

	/** One handler of a method name (or of a GET path starting with "/"). */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	/** A user held by the server. */
	public static class User {
		public int mid;
		public String sitemid;
		public String mnick;
		public String micon = "";
		public long mmoney;
		public int mvip;
		/** hands won and lost, and the most chips won in a hand (the leaderboards and the user info's stats) */
		public int winCount;
		public int loseCount;
		public long maxWinChips;
		public String mlevel = "1";
		public int sex = 1;
		public String mtkey;
		public String vkey;
		public int tid;
		/** chips the user bought (purchases the pay server verified): the pay history */
		public long paid;
		/** horns (speaker messages) the user holds */
		public int horns = 3;
		/** coins the user holds (System.loadInit's mvars.mbycoins), what Gifts.buyCard charges */
		public long mbycoins;
	}

	/** A game table held by the server. */
	public static class Table {
		public int tid;
		public String name;
		public int smallBlind;
		public int bigBlind;
		public long minBuy;
		public long maxBuy;
		public int seats = 9;
		public int players;
		/** the room list's field (0 beginner .. 3 expert) of a listed table */
		public int ttype;
	}

	/** One received call. */
	public static class Call {
		public final String method;
		/** all fields of the signed JSON (mid, mtkey, sid, ... and "param") */
		public final JSONObject api;
		/** the call's own parameters (api.param) */
		public final JSONObject param;
		/** the request body of a protobuf call */
		public final byte[] body;
		public final String path;
		public final Map<String, String> query;
		public final PhpStubServer server;

		Call(PhpStubServer server, String method, JSONObject api, byte[] body, String path, Map<String, String> query) {
			this.server = server;
			this.method = method;
			this.api = api;
			JSONObject p = api == null ? null : api.optJSONObject("param");
			this.param = p == null ? new JSONObject() : p;
			this.body = body;
			this.path = path;
			this.query = query;
		}

		/** The signed-in user of the call (by mid), or null. */
		public User user() {
			return api == null ? null : server.users.get(api.optInt("mid", 0));
		}

		/**
		 * Checks a protobuf call's requestHeader: sig over the header fields (as
		 * PhpRequestHelper.buildRequestHeader signs them, with empty params) and the session.
		 * Throws SecurityException (HTTP 403) when it does not hold.
		 */
		public void checkHeader(int api, int langtype, long mid, int protocol, String mtkey, int sid, String sig,
				long time, int unid, String version, String vkey, int vmid) {
			TreeMap<String, Object> map = new TreeMap<String, Object>(server.collatorOrder);
			map.put("api", api);
			map.put("langtype", langtype);
			map.put("mid", mid);
			map.put("protocol", protocol);
			map.put("mtkey", mtkey);
			map.put("sid", sid);
			map.put("time", time);
			map.put("unid", unid);
			map.put("version", version);
			map.put("vkey", vkey);
			map.put("vmid", vmid);
			map.put("param", new TreeMap<String, Object>());
			map.put("method", method);
			if (!Md5.hash(Joins.joins(map, mtkey)).equals(sig)) {
				throw new SecurityException("bad sig");
			}
			server.checkSession((int) mid, mtkey);
			this.headerMid = (int) mid;
		}

		/** the mid of a checked protobuf header */
		public int headerMid;
	}

	/** chat (speaker) socket server given in Misc.getConfig "cservers" */
	public volatile String chatHost = "127.0.0.1";
	public volatile int chatPort = 0;
	/** game table socket server given in System.loadInit and the table replies (svip/svport) */
	public volatile String tableHost = "127.0.0.1";
	public volatile int tablePort = 0;
	/** when set, the sign-in calls are refused with this message (errorCode -2) */
	public volatile String refuseLogin = null;
	/** chips a new user starts with */
	public volatile long startChips = 20000L;
	/** coins a new user starts with */
	public volatile long startCoins = 100L;

	public final Map<Integer, User> users = new ConcurrentHashMap<Integer, User>();
	public final Map<Integer, Table> tables = new ConcurrentHashMap<Integer, Table>();
	/** every call received, in order */
	public final List<Call> received = Collections.synchronizedList(new ArrayList<Call>());
	/** methods whose calls are answered without a session (the sign-in calls) */
	public final List<String> openMethods = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, List<Handler>> handlers = new ConcurrentHashMap<String, List<Handler>>();
	private final java.util.Comparator<Object> collatorOrder = new java.util.Comparator<Object>() {
		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(Object a, Object b) {
			return collator.getCollationKey(a.toString()).compareTo(collator.getCollationKey(b.toString()));
		}
	};
	private ServerSocket socket;
	private int nextMid = 10001;

	public PhpStubServer() {
		new CoreModule().register(this);
		for (String name : new String[] { "RoomModule", "LobbyModule", "PopupModule", "PayModule", "SdkModule", "EventModule" }) {
			try {
				Class<?> c = Class.forName("stubs.php." + name);
				((PhpModule) c.getDeclaredConstructor().newInstance()).register(this);
			} catch (ClassNotFoundException e) {
				// that part has no calls of its own yet
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(name, e);
			}
		}
	}

	/**
	 * Adds a handler of a method name, or of a GET path starting with "/". When several parts
	 * answer one method, their JSON replies are merged (objects key by key, the later part's
	 * value winning); for a protobuf or raw reply the last handler's answer counts.
	 */
	public void on(String method, Handler handler) {
		List<Handler> list = handlers.get(method);
		if (list == null) {
			list = new java.util.concurrent.CopyOnWriteArrayList<Handler>();
			handlers.put(method, list);
		}
		list.add(handler);
	}

	/** The first handler registered for a method name or path, or null (to wrap or reuse it). */
	public Handler handler(String method) {
		List<Handler> list = handlers.get(method);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/** Starts listening on 127.0.0.1 at a free port; returns the API URL to point the app at. */
	public String start() throws IOException {
		socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!socket.isClosed()) {
					try {
						final Socket s = socket.accept();
						new Thread(new Runnable() {
							@Override
							public void run() {
								serve(s);
							}
						}, "php-stub-conn").start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "php-stub");
		t.setDaemon(true);
		t.start();
		return getUrl();
	}

	public String getUrl() {
		return getBase() + "/texas/api/api.php";
	}

	/** scheme://host:port of this server, for the pages and files it serves beside the API. */
	public String getBase() {
		return "http://127.0.0.1:" + socket.getLocalPort();
	}

	public void stop() throws IOException {
		if (socket != null) {
			socket.close();
		}
	}

	/** Creates a user with a fresh mid. */
	public synchronized User addUser(String sitemid, String nick, long money) {
		User u = new User();
		u.mid = nextMid++;
		u.sitemid = sitemid;
		u.mnick = nick;
		u.mmoney = money;
		u.mbycoins = startCoins;
		u.mtkey = Md5.hash("mtkey" + u.mid + System.nanoTime());
		u.vkey = Md5.hash("vkey" + u.mid);
		users.put(u.mid, u);
		return u;
	}

	public User findBySitemid(String sitemid) {
		for (User u : users.values()) {
			if (u.sitemid.equals(sitemid)) {
				return u;
			}
		}
		return null;
	}

	/** The calls received for a method name. */
	public List<Call> calls(String method) {
		List<Call> out = new ArrayList<Call>();
		synchronized (received) {
			for (Call c : received) {
				if (method.equals(c.method)) {
					out.add(c);
				}
			}
		}
		return out;
	}

	void checkSession(int mid, String mtkey) {
		if (mid <= 0) {
			return;
		}
		User u = users.get(mid);
		if (u == null || !u.mtkey.equals(mtkey)) {
			throw new SecurityException("no session for mid " + mid);
		}
	}

	/** Checks the JSON call's sig as PhpRequestHelper.toSignedJson makes it. */
	void checkSignature(JSONObject api) throws JSONException {
		TreeMap<String, Object> map = new TreeMap<String, Object>(collatorOrder);
		Iterator<String> keys = api.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			if (!k.equals("sig")) {
				map.put(k, plain(api.get(k)));
			}
		}
		String mtkey = api.optString("mtkey", "");
		if (!Md5.hash(Joins.joins(map, mtkey)).equals(api.optString("sig"))) {
			throw new SecurityException("bad sig");
		}
		String method = api.optString("method");
		if (!openMethods.contains(method)) {
			checkSession(api.optInt("mid", 0), mtkey);
		}
	}

	/** JSON values as the client's maps held them (nested objects sorted by key). */
	private static Object plain(Object v) throws JSONException {
		if (v instanceof JSONObject) {
			TreeMap<String, Object> m = new TreeMap<String, Object>();
			JSONObject o = (JSONObject) v;
			Iterator<String> keys = o.keys();
			while (keys.hasNext()) {
				String k = keys.next();
				m.put(k, plain(o.get(k)));
			}
			return m;
		}
		if (v instanceof JSONArray) {
			List<Object> l = new ArrayList<Object>();
			JSONArray a = (JSONArray) v;
			for (int i = 0; i < a.length(); i++) {
				l.add(plain(a.get(i)));
			}
			return l;
		}
		if (v == JSONObject.NULL) {
			return null;
		}
		return v;
	}

	private void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			String requestLine = readLine(in);
			if (requestLine == null) {
				return;
			}
			String[] parts = requestLine.split(" ");
			String target = parts.length > 1 ? parts[1] : "/";
			int length = 0;
			boolean chunked = false;
			String line;
			while ((line = readLine(in)) != null && line.length() > 0) {
				int c = line.indexOf(':');
				if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase("Content-Length")) {
					length = Integer.parseInt(line.substring(c + 1).trim());
				} else if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase("Transfer-Encoding")) {
					chunked = line.substring(c + 1).trim().equalsIgnoreCase("chunked");
				}
			}
			byte[] body;
			if (chunked) {
				// an upload of unknown length (HttpURLConnection streams it in chunks)
				ByteArrayOutputStream all = new ByteArrayOutputStream();
				int size;
				while ((line = readLine(in)) != null && (size = Integer.parseInt(line.split(";")[0].trim(), 16)) > 0) {
					all.write(readFully(in, size));
					readLine(in);
				}
				body = all.toByteArray();
			} else {
				body = readFully(in, length);
			}
			String path = target;
			Map<String, String> query = new HashMap<String, String>();
			int q = target.indexOf('?');
			if (q >= 0) {
				path = target.substring(0, q);
				query = parseForm(target.substring(q + 1));
			}
			respond(s.getOutputStream(), answer(path, query, body, parts[0].equals("POST")));
		} catch (SecurityException e) {
			try {
				respond(s.getOutputStream(), new Object[] { 403, e.getMessage().getBytes(), "text/plain" });
			} catch (IOException ignored) {
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				respond(s.getOutputStream(), new Object[] { 500, String.valueOf(e).getBytes(), "text/plain" });
			} catch (IOException ignored) {
			}
		} finally {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	private Object[] answer(String path, Map<String, String> query, byte[] body, boolean post) throws Exception {
		Call call;
		if (post && "1".equals(query.get("protobuf"))) {
			call = new Call(this, query.get("method"), null, body, path, query);
		} else if (post && path.endsWith("/api.php")) {
			String api = formField(body, "api");
			if (api == null) {
				return new Object[] { 400, "no api".getBytes(), "text/plain" };
			}
			JSONObject json = new JSONObject(api);
			checkSignature(json);
			call = new Call(this, json.optString("method"), json, body, path, query);
		} else {
			call = new Call(this, path, null, body, path, query);
		}
		received.add(call);
		List<Handler> list = handlers.get(call.method);
		if (list == null || list.isEmpty()) {
			if (call.method.startsWith("/")) {
				return new Object[] { 200, new byte[0], "text/plain" };
			}
			System.err.println("PhpStubServer: no stand-in for " + call.method);
			return new Object[] { 404, ("no stand-in for " + call.method).getBytes(), "text/plain" };
		}
		Object out = null;
		for (Handler h : list) {
			Object part = h.handle(call);
			if (out instanceof JSONObject && part instanceof JSONObject) {
				merge((JSONObject) out, (JSONObject) part);
			} else if (out instanceof JSONObject && part instanceof String && ((String) part).startsWith("{")) {
				merge((JSONObject) out, new JSONObject((String) part));
			} else if (part instanceof String && ((String) part).startsWith("{")) {
				out = new JSONObject((String) part);
			} else {
				out = part;
			}
		}
		if (out instanceof MessageLite) {
			return new Object[] { 200, ((MessageLite) out).toByteArray(), "application/x-protobuf" };
		}
		if (out instanceof byte[]) {
			return new Object[] { 200, out, "application/octet-stream" };
		}
		return new Object[] { 200, String.valueOf(out).getBytes("UTF-8"), "application/json" };
	}

	private static void merge(JSONObject into, JSONObject from) throws JSONException {
		Iterator<String> keys = from.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			Object v = from.get(k);
			Object old = into.opt(k);
			if (old instanceof JSONObject && v instanceof JSONObject) {
				merge((JSONObject) old, (JSONObject) v);
			} else {
				into.put(k, v);
			}
		}
	}

	private static void respond(OutputStream out, Object[] r) throws IOException {
		byte[] data = (byte[]) r[1];
		String head = "HTTP/1.0 " + r[0] + " X\r\nContent-Type: " + r[2] + "\r\nContent-Length: " + data.length
				+ "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("ISO-8859-1"));
		out.write(data);
		out.flush();
	}

	private static byte[] readFully(InputStream in, int length) throws IOException {
		byte[] body = new byte[length];
		int off = 0;
		while (off < length) {
			int n = in.read(body, off, length - off);
			if (n < 0) {
				break;
			}
			off += n;
		}
		return body;
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		if (c < 0 && b.size() == 0) {
			return null;
		}
		return b.toString("ISO-8859-1");
	}

	static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int e = pair.indexOf('=');
			if (e > 0) {
				m.put(URLDecoder.decode(pair.substring(0, e), "UTF-8"), URLDecoder.decode(pair.substring(e + 1), "UTF-8"));
			}
		}
		return m;
	}

	/** A field of the POSTed form: url-encoded, or multipart (an upload, the file part then in Call.body). */
	static String formField(byte[] body, String name) throws IOException {
		String text = new String(body, "ISO-8859-1");
		if (!text.startsWith("--")) {
			return parseForm(new String(body, "UTF-8")).get(name);
		}
		String boundary = text.substring(0, text.indexOf("\r\n"));
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
				String value = part.substring(head + 4);
				return new String(value.substring(0, value.lastIndexOf("\r\n")).getBytes("ISO-8859-1"), "UTF-8");
			}
		}
		return null;
	}
}
