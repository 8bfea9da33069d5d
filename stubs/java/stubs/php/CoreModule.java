package stubs.php;

import com.lanveria.protobuf.Common$requestHeader;
import com.lanveria.protobuf.LoadInit$loadInitRequest;
import com.lanveria.protobuf.LoadInit$loadInitResponse;
import com.lanveria.protobuf.LoadInit$loadInitResponse$otherInfo;
import com.lanveria.protobuf.LoadInit$loadInitResponse$results;
import com.lanveria.protobuf.LoadInit$loadInitResponse$userInfo;
import com.lanveria.protobuf.LoadInit$loadInitResponse$varibles;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for: the PHP API calls of the start path (sign-in, start-up data, config), part of
 * PhpStubServer: Members.prelogin, Members.oneKeyLogin (guest), Members.Create (account),
 * System.loadInit (protobuf, and JSON for the pay pages' balance refresh), System.init, Misc.getConfig, Misc.getUserField,
 * Tables.getOnlineInfo, the start-up and event statistics and the error logs, and the medal
 * catalogue file (CURRENT_URL less "/api/api.php", plus "/data/medal_LANG.new.gz": gzip of XML,
 * one medal element a medal, as common.MedalXmlDownloadTask reads it).
 */
class CoreModule implements PhpModule {

	@Override
	public void register(final PhpStubServer server) {
		server.openMethods.add("Members.prelogin");
		server.openMethods.add("Members.oneKeyLogin");
		server.openMethods.add("Members.Create");
		server.openMethods.add("Stats.countInstallInfo");
		server.openMethods.add("Stats.countStartInfo");

		server.on("Members.prelogin", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				JSONObject update = new JSONObject().put("type", -1).put("desc", "").put("url", "");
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
				if (u == null) {
					u = server.addUser(sitemid, call.param.optString("mnick", sitemid), server.startChips);
				}
				return ret(new JSONObject().put("mid", u.mid).put("mtkey", u.mtkey).put("vkey", u.vkey)
						.put("sitemid", u.sitemid).put("mnick", u.mnick).put("micon", u.micon)
						.put("mmoney", u.mmoney).put("mvip", u.mvip).put("mlevel", u.mlevel).put("isfirstin", 0)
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
					return ret(new JSONObject().put("aUser", userJson(call.user())
							.put("mvars", new JSONObject().put("everyDayAcca", 0).put("mviptime", 0))));
				}
				Common$requestHeader h = LoadInit$loadInitRequest.parseFrom(call.body).getHeader();
				call.checkHeader(h.getApi(), h.getLangtype(), h.getMid(), h.getProtocol(), h.getMtkey(), h.getSid(),
						h.getSig(), h.getTime(), h.getUnid(), h.getVersion(), h.getVkey(), h.getVmid());
				PhpStubServer.User u = server.users.get(call.headerMid);
				LoadInit$loadInitResponse$userInfo user = LoadInit$loadInitResponse$userInfo.newBuilder()
						.setMnick(u.mnick).setMicon(u.micon).setMvip(u.mvip).setMlevel(Integer.parseInt(u.mlevel))
						.setMmoney(u.mmoney).setTid(u.tid).setSid(h.getSid()).setIsFirstLogin(0)
						.setMvars(LoadInit$loadInitResponse$varibles.newBuilder().setEveryDayAcca(0).setVipTime(0))
						.setMother(LoadInit$loadInitResponse$otherInfo.newBuilder().setSexID(u.sex)).build();
				return LoadInit$loadInitResponse.newBuilder()
						.setRet(LoadInit$loadInitResponse$results.newBuilder().setAUser(user)).build();
			}
		});
		server.on("System.init", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return ret(new JSONObject().put("aUser", userJson(call.user())));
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
						.put("newYearFace", "0").put("toolUnused", "").put("userSkillExp", 0).put("mpay", false));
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
}
