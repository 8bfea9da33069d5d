// Stand-in for the game's PHP API server, table part: the calls that find a table and hand out the
// address of its socket server (Tables.getOneGameZone for quick start and blind ranges,
// Tables.getOneGameZoneSng for a match table; a given table's is the lobby part's). The
// address is that of the table stand-in (stubs.game.GameServer, started on first use) unless a test
// set server.tablePort; the speaker stand-in (stubs.msg.MessageServer) is handed out as "cservers"
// when server.chatPort is still 0. In the room it also answers the gag check (Misc.gagStatus), the
// room's leaderboard (Topboard.getRoomRank), the gold box (Members.playReward: BOX_MONEY every
// BOX_SECONDS), the daily missions' tip (Missions.getById with "cate", and its timed refresh Missions.getRewTask) and the bankrupt relief (Bankrupt.show,
// Bankrupt.dole, Bankrupt.useSave):
// relief only below the hall's bankrupt line; a bankrupt user who bought chips before is offered a
// purchase ahead of the relief (status 1), one who never did the pay guide with the relief (-1). The higher-table guide: its settings go out with
// Misc.getConfig ("bigroom", "roomtoast" for it and the speaker's toasts; "roomtopboard" for the leaderboard), the
// stand-in's own (roomConfig) unless a test set guideConfig (its table, Tables.getRecomTable, is the lobby part's). The table stand-ins take and return the players' money
// through these users (GameServer.wallets), and use their kick cards.
package stubs.php;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.game.GameServer;
import stubs.msg.MessageServer;

public class RoomModule implements PhpModule {

	/** the bankrupt line the hall hands out (Tables.getTableConf "bankrupt" chips) */
	public static final long BANKRUPT_LINE = 500;
	/** the chips one relief gives */
	public static final long DOLE = 2000;
	/** the money one gold box (play-time reward) gives, and the seconds to the next one */
	public static final long BOX_MONEY = 300;
	public static final long BOX_SECONDS = 600;
	/** when each user of this server may open the next gold box (ms); a new server's mids start again at 10001 */
	private final Map<Integer, Long> nextBox = new ConcurrentHashMap<Integer, Long>();
	/** users gagged in chat: mid to the seconds left */
	public static final Map<Integer, Long> gagged = new ConcurrentHashMap<Integer, Long>();
	/**
	 * the hall config's room part ("bigroom", "roomtoast", "roomtopboard"), merged into Misc.getConfig; null: the
	 * stand-in's own (roomConfig), an empty object: none
	 */
	public static volatile JSONObject guideConfig;
	/** qtime: the seconds after which the room asks its missions count again (Missions.getRewTask) */
	public static volatile long refreshSeconds = 600;
	/** the higher-table guide's title (bigroom "ltips") in the stand-in's own config */
	public static final String GUIDE_TIPS = "Try a bigger table";

	@Override
	public void register(final PhpStubServer server) {
		if (server.chatPort == 0) {
			server.chatHost = MessageServer.shared().getHost();
			server.chatPort = MessageServer.shared().getPort();
		}
		// the table stand-ins keep the players' money in these users
		GameServer.wallets = new GameServer.Wallets() {
			@Override
			public Long get(int uid) {
				PhpStubServer.User u = server.users.get(uid);
				return u == null ? null : u.mmoney;
			}

			@Override
			public void put(int uid, long money) {
				PhpStubServer.User u = server.users.get(uid);
				if (u != null) {
					u.mmoney = money;
				}
			}

			@Override
			public void useCard(int uid, int card) {
				PayModule.last.useCard(uid, card);
			}
		};
		server.on("Tables.getOneGameZone", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", zone(server, 0));
			}
		});
		server.on("Tables.getOneGameZoneSng", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", zone(server, 4));
			}
		});
		server.on("Misc.getConfig", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				JSONObject conf = guideConfig;
				return new JSONObject().put("ret", conf == null ? roomConfig() : new JSONObject(conf.toString()));
			}
		});
		server.on("Topboard.getRoomRank", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", roomRank(server, call.param == null ? null : call.param.optJSONArray("mids")));
			}
		});
		server.on("Members.playReward", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				PhpStubServer.User u = call.user();
				if (u == null) {
					return new JSONObject().put("ret", new JSONObject().put("result", 0));
				}
				long now = System.currentTimeMillis();
				Long next = nextBox.get(u.mid);
				if (next != null && next > now) {
					return new JSONObject().put("ret", new JSONObject().put("result", 2).put("remainTime", (next - now) / 1000));
				}
				u.mmoney += BOX_MONEY;
				nextBox.put(u.mid, now + BOX_SECONDS * 1000);
				return new JSONObject().put("ret", new JSONObject().put("result", 1).put("money", BOX_MONEY)
						.put("nextTime", BOX_SECONDS));
			}
		});
		server.on("Missions.getById", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				// the room's query (all categories at the table's blind); the hall's own asks are the hall part's
				if (call.param == null || !call.param.has("cate")) {
					return new JSONObject();
				}
				// the player's daily missions, as the hall lists them and Missions.finish pays them
				JSONArray missions = new JSONArray(LobbyModule.last.missions);
				return new JSONObject().put("ret", missionTip(missions).put("missions", new JSONArray().put(missions)));
			}
		});
		// the room's timed refresh of the same count
		server.on("Missions.getRewTask", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", missionTip(new JSONArray(LobbyModule.last.missions)));
			}
		});
		server.on("Misc.gagStatus", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				PhpStubServer.User u = call.user();
				Long left = u == null ? null : gagged.get(u.mid);
				if (left == null) {
					return new JSONObject().put("ret", new JSONObject().put("errorNo", 0));
				}
				JSONArray status = new JSONArray().put(new JSONObject().put("type", 1).put("countdown", "" + left));
				return new JSONObject().put("ret", new JSONObject().put("errorNo", 1).put("gagStatus", status));
			}
		});
		server.on("Bankrupt.show", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				PhpStubServer.User u = call.user();
				boolean broke = u != null && u.mmoney < BANKRUPT_LINE;
				int status = !broke ? 0 : u.paid > 0 ? 1 : -1;
				JSONObject relief = new JSONObject().put("type", 1).put("itemId", 1).put("time", 0).put("img", "")
						.put("desc", "Relief: " + DOLE + " chips").put("btntitle", "Claim").put("btnType", 1);
				return new JSONObject().put("ret", new JSONObject().put("status", status)
						.put("data", new JSONArray().put(relief.toString())));
			}
		});
		server.on("Bankrupt.dole", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", dole(call.user()));
			}
		});
		// the pay guide's rows: the relief (card 1) is the only one the stand-in lists
		server.on("Bankrupt.useSave", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				if (call.param == null || call.param.optInt("cardid") != 1) {
					return new JSONObject().put("ret", new JSONObject().put("result", 0).put("money", 0).put("desc", "No such card").put("tool", ""));
				}
				return new JSONObject().put("ret", dole(call.user()).put("tool", ""));
			}
		});
	}

	/**
	 * The room part as a game server sends it, in its plainest working values: the higher-table guide up to 3 times a
	 * day, after a round that won a big blind or more (lmoney, in small blinds), once the pots won reach the chips sat
	 * down with (lwmrate) or half of 10 rounds are won (lgc, wgc); its banner and the speaker's toasts (511) up to 5 a
	 * day with no pause, both types shown ("2" the guide, "3" the speaker's); the room's leaderboard from the
	 * quick-start table's blind up (the newbie table below it keeps the hand-ranking help).
	 */
	private static JSONObject roomConfig() throws Exception {
		return new JSONObject()
				.put("bigroom", new JSONObject().put("lbli", 3).put("lmoney", 2).put("lwmrate", 1).put("lgc", 10)
						.put("wgc", 50).put("ltips", GUIDE_TIPS))
				.put("roomtoast", new JSONObject().put("time", 0).put("num", 5)
						.put("types", new JSONObject().put("2", 1).put("3", 1)))
				.put("roomtopboard", new JSONObject().put("blistart", GameServer.shared().smallBlind));
	}

	/**
	 * The room's missions count: num, the missions finished (status 1) and not yet claimed (2); rewdesc, their
	 * descriptions (the leave reminder's text); asked again after qtime seconds.
	 */
	private static JSONObject missionTip(JSONArray missions) throws Exception {
		int toClaim = 0;
		StringBuilder desc = new StringBuilder();
		for (int i = 0; i < missions.length(); i++) {
			JSONObject m = missions.getJSONObject(i);
			if ("1".equals(m.optString("status"))) {
				toClaim++;
				desc.append(desc.length() > 0 ? ", " : "").append(m.optString("desc"));
			}
		}
		return new JSONObject().put("num", toClaim).put("bgc", 0).put("rewdesc", desc.toString()).put("qtime", refreshSeconds);
	}

	/** One relief for the user, only below the bankrupt line. */
	private static JSONObject dole(PhpStubServer.User u) throws Exception {
		if (u == null || u.mmoney >= BANKRUPT_LINE) {
			return new JSONObject().put("result", 0).put("money", 0).put("desc", "Not bankrupt");
		}
		u.mmoney += DOLE;
		return new JSONObject().put("result", 1).put("money", DOLE).put("desc", "You got " + DOLE + " chips");
	}

	/** The room's leaderboard: the asked players it knows, richest first. */
	private static JSONArray roomRank(PhpStubServer server, JSONArray mids) throws Exception {
		List<PhpStubServer.User> known = new ArrayList<PhpStubServer.User>();
		for (int i = 0; mids != null && i < mids.length(); i++) {
			PhpStubServer.User u = server.users.get(mids.optInt(i));
			if (u != null && !known.contains(u)) {
				known.add(u);
			}
		}
		Collections.sort(known, (a, b) -> Long.compare(b.mmoney, a.mmoney));
		JSONArray ranks = new JSONArray();
		for (int i = 0; i < known.size(); i++) {
			PhpStubServer.User u = known.get(i);
			ranks.put(new JSONObject().put("mid", u.mid).put("name", u.mnick).put("chip", String.valueOf(u.mmoney))
					.put("rank", i + 1).put("sex", u.sex).put("img", u.micon));
		}
		return ranks;
	}

	private static JSONObject zone(PhpStubServer server, int ttype) throws Exception {
		GameServer table = GameServer.shared();
		return new JSONObject().put("tid", table.tid).put("svip", host(server)).put("svport", port(server))
				.put("ttype", ttype).put("blind", table.smallBlind);
	}

	private static String host(PhpStubServer server) {
		return server.tablePort != 0 ? server.tableHost : GameServer.shared().getHost();
	}

	private static int port(PhpStubServer server) {
		return server.tablePort != 0 ? server.tablePort : GameServer.shared().getPort();
	}
}
