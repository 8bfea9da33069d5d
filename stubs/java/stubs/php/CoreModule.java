package stubs.php;

import com.lanveria.protobuf.Common$requestHeader;
import com.lanveria.protobuf.LoadInit$loadInitRequest;
import com.lanveria.protobuf.LoadInit$loadInitResponse;
import com.lanveria.protobuf.LoadInit$loadInitResponse$otherInfo;
import com.lanveria.protobuf.LoadInit$loadInitResponse$results;
import com.lanveria.protobuf.LoadInit$loadInitResponse$userInfo;
import com.lanveria.protobuf.LoadInit$loadInitResponse$varibles;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for: the PHP API calls of the start path (sign-in, start-up data, config), part of
 * PhpStubServer: Members.prelogin, Members.oneKeyLogin (guest), Members.Create (account),
 * System.loadInit (protobuf, and JSON for the pay pages' balance refresh), System.init, Misc.getConfig, Misc.getUserField,
 * Tables.getOnlineInfo, the start-up and event statistics and the error logs, the medal
 * catalogue file (CURRENT_URL less "/api/api.php", plus "/data/medal_LANG.new.gz": gzip of XML,
 * one medal element a medal, as common.MedalXmlDownloadTask reads it), and the daily-login gift
 * ({@link DailyGift}: its amount in aUser.mvars.everyDayAcca, Members.setMoney pays it behind the image
 * check at "/texas/api/verify.php").
 */
public class CoreModule implements PhpModule {
	/** The module the last server built registered; tests set its settings. */
	public static volatile CoreModule last;
	/**
	 * The update offered at login (Members.prelogin "update"): type -1 none, 1 forced (putting it off quits),
	 * any other optional; its text and the address its button opens.
	 */
	public volatile int updateType = -1;
	public volatile String updateDesc = "";
	public volatile String updateUrl = "";

	@Override
	public void register(final PhpStubServer server) {
		last = this;
		final DailyGift gift = new DailyGift(server);
		server.on(DailyGift.PATH, new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return gift.image(call.query.get("t"));
			}
		});
		server.on("Members.setMoney", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return ret(gift.claim(call, call.user()));
			}
		});
		server.openMethods.add("Members.prelogin");
		server.openMethods.add("Members.oneKeyLogin");
		server.openMethods.add("Members.Create");
		server.openMethods.add("Stats.countInstallInfo");
		server.openMethods.add("Stats.countStartInfo");

		server.on("Members.prelogin", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				JSONObject update = new JSONObject().put("type", updateType).put("desc", updateDesc).put("url", updateUrl);
				JSONObject ret = new JSONObject().put("result", 1).put("webStatus", 0)
						.put("webVersion", call.param.optString("webVersion", "")).put("vers", "");
				return new JSONObject().put("update", update).put("ret", ret);
			}
		});
		PhpStubServer.Handler login = new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				if (server.refuseLogin != null) {
					return ret(new JSONObject().put("errorCode", -2).put("dec", server.refuseLogin));
				}
				String sitemid = call.param.optString("sitemid", "");
				if (sitemid.length() == 0) {
					return ret(new JSONObject().put("errorCode", -2).put("dec", "no sitemid"));
				}
				PhpStubServer.User u = server.findBySitemid(sitemid);
				boolean created = u == null;
				if (created) {
					u = server.addUser(sitemid, call.param.optString("mnick", sitemid), server.startChips);
				}
				return ret(new JSONObject().put("mid", u.mid).put("mtkey", u.mtkey).put("vkey", u.vkey)
						.put("sitemid", u.sitemid).put("mnick", u.mnick).put("micon", u.micon)
						.put("mmoney", u.mmoney).put("mvip", u.mvip).put("mlevel", u.mlevel).put("isfirstin", created ? 1 : 0)
						.put("isxbackin", 0).put("havePromo", 0));
			}
		};
		server.on("Members.oneKeyLogin", login);
		server.on("Members.Create", login);
		server.on("Stats.countInstallInfo", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return ret(new JSONObject().put("result", 1));
			}
		});
		server.on("Stats.countStartInfo", server.handler("Stats.countInstallInfo"));
		server.on("Stats.eventSend", server.handler("Stats.countInstallInfo"));
		server.on("Stats.clientStat", server.handler("Stats.countInstallInfo"));
		server.on("Misc.saveErrorLogs", server.handler("Stats.countInstallInfo"));

		server.on("System.loadInit", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				if (call.api != null) {
					// the JSON form (the balance refresh of the pay pages): ret.aUser with its mvars;
					// no aUser for a caller who is not signed in
					if (call.user() == null) {
						return ret(new JSONObject());
					}
					return ret(new JSONObject().put("aUser", initUser(call.user(), gift)));
				}
				Common$requestHeader h = LoadInit$loadInitRequest.parseFrom(call.body).getHeader();
				call.checkHeader(h.getApi(), h.getLangtype(), h.getMid(), h.getProtocol(), h.getMtkey(), h.getSid(),
						h.getSig(), h.getTime(), h.getUnid(), h.getVersion(), h.getVkey(), h.getVmid());
				PhpStubServer.User u = server.users.get(call.headerMid);
				LoadInit$loadInitResponse$userInfo user = LoadInit$loadInitResponse$userInfo.newBuilder()
						.setMnick(u.mnick).setMicon(u.micon).setMvip(u.mvip).setMlevel(Integer.parseInt(u.mlevel))
						.setMmoney(u.mmoney).setTid(u.tid).setSid(h.getSid()).setIsFirstLogin(0)
						.setMvars(LoadInit$loadInitResponse$varibles.newBuilder().setEveryDayAcca(gift.waiting(u)).setVipTime(0)
								.setMbycoins((int) u.mbycoins))
						.setMother(LoadInit$loadInitResponse$otherInfo.newBuilder().setSexID(u.sex)).build();
				return LoadInit$loadInitResponse.newBuilder()
						.setRet(LoadInit$loadInitResponse$results.newBuilder().setAUser(user)).build();
			}
		});
		server.on("System.init", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return ret(new JSONObject().put("aUser", initUser(call.user(), gift)));
			}
		});
		server.on("Misc.getUserField", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				PhpStubServer.User u = server.users.get(call.param.optInt("uid", call.api.optInt("mid")));
				if (u == null) {
					return ret(new JSONObject().put("result", "0"));
				}
				return ret(userJson(u).put("result", "1").put("mviptime", 0).put("babyFace", "0")
						.put("newYearFace", "0").put("toolUnused", PayModule.last.toolUnused(u.mid)).put("userSkillExp", 0).put("mpay", false));
			}
		});
		server.on("Misc.getConfig", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return ret(new JSONObject().put("switches", new JSONArray())
						.put("cservers", new JSONArray().put(server.chatHost).put(String.valueOf(server.chatPort))));
			}
		});
		// the medal file of each language MedalXmlDownloadTask asks for, beside getUrl()'s "/texas/api"
		for (String lang : new String[] { "zh", "en", "tl", "vn", "th" }) {
			server.on("/texas/data/medal_" + lang + ".new.gz", new PhpStubServer.Handler() {
				@Override
				public Object handle(PhpStubServer.Call call) throws Exception {
					return medalFile();
				}
			});
		}
		server.on("Tables.getOnlineInfo", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				int online = 0;
				for (PhpStubServer.Table t : server.tables.values()) {
					online += t.players;
				}
				return ret(new JSONObject().put("online", online + server.users.size()));
			}
		});
	}

	/** The medal catalogue: mdid, mdtype (3 a hand medal), mdname, mddesc; 78 is a title medal. */
	static final Object[][] MEDALS = { { 1, 3, "Pair Hunter", "Win a hand with a pair" },
			{ 4, 3, "Flush Maker", "Win a hand with a flush" }, { 35, 1, "Chip Saver", "Hold 100,000 chips" },
			{ 37, 1, "Chip Keeper", "Hold 400,000 chips" }, { 78, 2, "Hand Master", "Earn every hand medal" } };

	static byte[] medalFile() throws Exception {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<medals>\n");
		for (Object[] m : MEDALS) {
			xml.append("<medal mdid=\"").append(m[0]).append("\" mdsid=\"").append(m[0]).append("\" mdtype=\"")
					.append(m[1]).append("\" mdcount=\"1\" mdlimit1=\"0\" mdlevel=\"1\" mdname=\"").append(m[2])
					.append("\" mdquality=\"1\" mddesc=\"").append(m[3]).append("\"/>\n");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bytes);
		gz.write(xml.append("</medals>\n").toString().getBytes("UTF-8"));
		gz.close();
		return bytes.toByteArray();
	}

	static JSONObject ret(JSONObject body) throws Exception {
		return new JSONObject().put("ret", body);
	}

	static JSONObject userJson(PhpStubServer.User u) throws Exception {
		return new JSONObject().put("mid", u.mid).put("sitemid", u.sitemid).put("mnick", u.mnick)
				.put("micon", u.micon).put("mmoney", u.mmoney).put("mvip", u.mvip).put("mlevel", u.mlevel)
				.put("tid", u.tid).put("mother", new JSONObject().put("sexID", u.sex));
	}

	/** The user as System.init and System.loadInit's JSON form send him: userJson with his mvars. */
	static JSONObject initUser(PhpStubServer.User u, DailyGift gift) throws Exception {
		return userJson(u).put("mvars", new JSONObject().put("everyDayAcca", gift.waiting(u)).put("mviptime", 0)
				.put("mbycoins", u.mbycoins));
	}

	/**
	 * The daily-login gift: a user who has not had it today has its chips waiting
	 * (everyDayAcca); Members.setMoney pays it once a day after an image check. A claim without a
	 * code gets errorCode 2001 with verifyImage (the check's address here, a query naming it) and
	 * validConf [columns, rows, cell width, cell height, top band] of the tap grid laid over the
	 * W x H image. Each load of the image draws a new check: a swatch in the top band and a disc
	 * in each cell; the code is the ids (row by row from 0) of the cells whose disc has the
	 * swatch's colour, in any order. A wrong code (2002) spends the check; a code of the day
	 * already paid gets result 0.
	 */
	static final class DailyGift {
		static final String PATH = "/texas/api/verify.php";
		static final int[] CONF = { 4, 2, 150, 100, 61 };
		static final int W = 718, H = 361;
		static final int[] COLOURS = { 0xD03030, 0x30A040, 0x3050D0, 0xE0A020 };

		private final PhpStubServer server;
		/** the chips of the gift */
		final long chips = 1000;
		private final SecureRandom random = new SecureRandom();
		/** mid: the day the gift was last paid */
		private final Map<Integer, LocalDate> paid = new HashMap<Integer, LocalDate>();
		/** check name: mid */
		private final Map<String, Integer> checks = new HashMap<String, Integer>();
		/** mid: the code of the image last drawn for the user */
		private final Map<Integer, String> codes = new HashMap<Integer, String>();

		DailyGift(PhpStubServer server) {
			this.server = server;
		}

		/** The chips waiting for the user today (everyDayAcca). */
		synchronized int waiting(PhpStubServer.User u) {
			if (u == null || LocalDate.now().equals(paid.get(u.mid))) {
				return 0;
			}
			return (int) chips;
		}

		/** Members.setMoney's ret for the user, with the code sent (or none). */
		synchronized JSONObject claim(PhpStubServer.Call call, PhpStubServer.User u) throws Exception {
			if (u == null || LocalDate.now().equals(paid.get(u.mid))) {
				return new JSONObject().put("result", 0).put("mmoney", u == null ? 0 : u.mmoney);
			}
			String code = call.param.optString("verifyCode", "");
			String expected = codes.remove(u.mid);
			if (code.length() == 0 || expected == null || !expected.equals(sorted(code))) {
				String name = null;
				for (Map.Entry<String, Integer> e : checks.entrySet()) {
					if (e.getValue() == u.mid) {
						name = e.getKey();
					}
				}
				if (code.length() == 0 || name == null) {
					checks.values().remove(u.mid);
					name = Long.toHexString(random.nextLong());
					checks.put(name, u.mid);
				}
				return check(code.length() == 0 ? 2001 : 2002, name);
			}
			checks.values().remove(u.mid);
			paid.put(u.mid, LocalDate.now());
			u.mmoney += chips;
			return new JSONObject().put("result", 1).put("mmoney", u.mmoney).put("money", chips);
		}

		private JSONObject check(int errorCode, String name) throws Exception {
			JSONArray conf = new JSONArray();
			for (int v : CONF) {
				conf.put(v);
			}
			return new JSONObject().put("errorCode", errorCode).put("verifyImage", server.getBase() + PATH + "?t=" + name)
					.put("validConf", conf);
		}

		private static String sorted(String code) {
			char[] c = code.toCharArray();
			Arrays.sort(c);
			return new String(c);
		}

		/** A new image of the check (PNG), its code kept for the user; unknown check: 403. */
		synchronized byte[] image(String name) throws Exception {
			Integer mid = name == null ? null : checks.get(name);
			if (mid == null) {
				throw new SecurityException("no such check");
			}
			int cols = CONF[0], rows = CONF[1], cw = CONF[2], ch = CONF[3], top = CONF[4];
			int gapW = (W - cols * cw) / (cols + 1), gapH = (H - top - rows * ch) / (rows + 1);
			int target = random.nextInt(COLOURS.length);
			int[] cells = new int[cols * rows];
			StringBuilder code = new StringBuilder();
			// at least one cell of the swatch's colour and one of another
			int sure = random.nextInt(cells.length), other = (sure + 1 + random.nextInt(cells.length - 1)) % cells.length;
			for (int k = 0; k < cells.length; k++) {
				cells[k] = k == sure ? target
						: k == other ? (target + 1 + random.nextInt(COLOURS.length - 1)) % COLOURS.length
								: random.nextInt(COLOURS.length);
				if (cells[k] == target) {
					code.append(k);
				}
			}
			codes.put(mid, code.toString());
			BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0xE8E8E8));
			g.fillRect(0, 0, W, H);
			g.setColor(new Color(COLOURS[target]));
			g.fillRect(W / 2 - 20, 10, 40, 40);
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					int x = gapW + j * (cw + gapW), y = top + gapH + i * (ch + gapH);
					g.setColor(Color.WHITE);
					g.fillRect(x, y, cw, ch);
					g.setColor(new Color(COLOURS[cells[i * cols + j]]));
					g.fillOval(x + cw / 2 - 40, y + ch / 2 - 40, 80, 80);
				}
			}
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			return png.toByteArray();
		}
	}
}
