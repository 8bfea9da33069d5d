// Stand-in for the game's PHP API server, lobby part: the calls the hall and its screens make
// (hall start-up data, online count, badges, events, daily login gifts, leaderboards, friends and
// presents (lists, receivable, post, get, del), invites, the phone binding captcha, messages, daily tasks, private rooms,
// feedback and FAQ, user fields, the profile and avatar upload (multipart Upload.PhotoUpload),
// the room list (protobuf Tables.getGameZoneTables and
// Tables.getTablesInfo) and its flags, a chosen table's server (Tables.getServersInfoByTid: the table stand-in of
// that tid, opened with the listed blinds; the higher-table guide's Tables.getRecomTable: the listed public table of the
// lowest small blind above the asked one), the knock-out match list (Tables.getMatchZoneTables, JSON Tables.getTablesInfo) and its reputation exchange, the sound pack,
// the tutorial reward, the forced-push settings and medals). Data is kept in memory per server; tests read `received` of the
// server (server.calls(method)) and may change the lists here before starting the app.
// The sound pack is a purchase: Gifts.soundDownload answers "not bought" (-4) unless a test sets
// EventModule.soundPackBought, whose reply is merged over this one.
package stubs.php;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanveria.encry.Joins;
import com.lanveria.encry.Md5;
import com.lanveria.protobuf.Common$requestHeader;
import com.lanveria.protobuf.Common$systemInfo;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesRequest;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse$results;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse$results$Builder;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse$tableInfo;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoRequest;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoResponse;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoResponse$results;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoResponse$results$Builder;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoResponse$tableInfo;

import stubs.game.GameServer;

public class LobbyModule implements PhpModule {
	/** The module the last server built registered; tests read and fill its lists. */
	public static volatile LobbyModule last;

	public int online = 1234;
	/** The gift the hall shows at start (Misc.getConfig "comebackrew"): op 1 to 4 picks the popup, with desc, money, img; null: none. */
	public volatile JSONObject gift;
	/** Events (Act.getNowAct "ret"): actID, title, description, sort, slidesUrl... */
	public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Card friends: mid, mnick, mmoney, mlevel, tid. */
	public final List<JSONObject> friends = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Presents received (Presents.lists "lists"): id, from, fromNick, fromIcon, money, time, receivable, isReply. */
	public final List<JSONObject> presents = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Whether the hall offers the phone binding (User.bindingPhoneConf "bindPop"), the captcha sent, and its reward. */
	public int bindPop = 0;
	public volatile String captcha;
	public long bindChips = 2000;
	/** System notices (Members.getNoticeForPhone: time, title, content) and personal messages (Members.getWin: "time-text"). */
	public final List<JSONObject> notices = Collections.synchronizedList(new ArrayList<JSONObject>());
	public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	/** Daily tasks (Missions.getById "missions"): mission, name, desc, reward, status, progress. */
	public final List<JSONObject> missions = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Feedback texts sent (Feedback.sendFeedBack "fwords"), newest last; each one's fid is its position from 1. */
	public final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());
	/** Support's replies (Feedback.mGetFeedback "rptitle"): fid to text; a feedback with none has "". */
	public final java.util.Map<Integer, String> feedbackReplies = new java.util.concurrent.ConcurrentHashMap<Integer, String>();
	/** Whether the server refuses feedback: Feedback.sendFeedBack then stores nothing and answers fid 0. */
	public volatile boolean feedbackRefused;
	/**
	 * Rooms of the room list (Tables.getGameZoneTables of a field, Tables.getTablesInfo). Empty: the table
	 * stand-in's quick-start table and a full one in the junior field (where the start chips lead, as a quick
	 * start's ttype 1), and one table in each other field.
	 */
	public final List<PhpStubServer.Table> rooms = Collections.synchronizedList(new ArrayList<PhpStubServer.Table>());
	/** Private rooms made (Tables.createPrivateRoom), their tids from 9001, listed in the newbie field too. */
	public final List<PhpStubServer.Table> privateRooms = Collections.synchronizedList(new ArrayList<PhpStubServer.Table>());
	/** The tids of the private rooms made with a password (psword): their table reply says haspsd 1. */
	public final List<Integer> lockedRooms = Collections.synchronizedList(new ArrayList<Integer>());
	/**
	 * Knock-out matches (Tables.getMatchZoneTables, then the JSON form of Tables.getTablesInfo): a 6-seat one
	 * waiting (3001), a full 6-seat one under way (3002) and an empty 9-seat one (3003) to start.
	 */
	public final List<PhpStubServer.Table> matches = Collections.synchronizedList(new ArrayList<PhpStubServer.Table>());
	/**
	 * Reputation points of the match players and the gifts they buy (Reputation.getInfo "info", merged with
	 * PopupModule's config): [id, cost, title, type, amount left]. Reputation.reward spends them.
	 */
	public int reputation = 500;
	public final List<JSONArray> reputationGifts = Collections.synchronizedList(new ArrayList<JSONArray>());
	/**
	 * Forced push (Misc.sendFcWin): switch 1 lets the device be pushed, up to fcTimesADay times a
	 * day within fcStart..fcEnd ("HH:mm"); the two texts shown in turn.
	 */
	public int fcSwitch = 0;
	public int fcTimesADay = 1;
	public String fcStart = "00:00";
	public String fcEnd = "23:59";
	public String[] fcContents = { "Come back for your free chips", "Your table is waiting" };
	/** Medals held (Members.getMedal "medal", added by Members.earnMedal) and progress ("doingmedal": id to count). */
	public final List<Integer> medals = Collections.synchronizedList(new ArrayList<Integer>());
	public final TreeMap<String, Integer> medalProgress = new TreeMap<String, Integer>();

	private PhpStubServer server;

	public LobbyModule() {
		resetFriends();
		matches.add(match(3001, "Knockout", 50, 6, 2));
		matches.add(match(3002, "Final", 100, 6, 6));
		matches.add(match(3003, "Nine", 200, 9, 0));
		reputationGifts.add(new JSONArray().put(1).put(100).put("1000 chips").put(0).put(5));
		try {
			events.add(new JSONObject().put("actID", "101").put("title", "Welcome").put("description", "First event")
					.put("sort", 1).put("slidesUrl", "").put("imgurl", "img").put("tabImg", "tag").put("version", "1")
					.put("startTime", 0).put("endTime", 0).put("actType", 0).put("isLottery", 0));
			notices.add(new JSONObject().put("id", 1).put("title", "Notice").put("content", "Server notice").put("time", "2026/12/14"));
			messages.add("2026/12/14-You won 100 chips");
			missions.add(new JSONObject().put("mission", "PlayHands").put("name", "Play 3 hands").put("desc", "Play 3 hands")
					.put("reward", "300").put("status", "0").put("progress", "0/3").put("icon", "").put("sortOrder", "1"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The card friend Ann (not at a table) and her present again, as the server starts with them. */
	public void resetFriends() {
		try {
			friends.clear();
			friends.add(new JSONObject().put("mid", 20001).put("mnick", "Ann").put("mmoney", 5000).put("mlevel", 3).put("tid", 0));
			presents.clear();
			presents.add(new JSONObject().put("id", "p1").put("from", 20001).put("fromNick", "Ann").put("fromIcon", "")
					.put("money", 100).put("time", 0).put("receivable", 1).put("isReply", 0));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private interface Reply {
		Object get(PhpStubServer.Call call, PhpStubServer.User user) throws Exception;
	}

	private void on(String method, final Reply reply) {
		server.on(method, new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				Object value = reply.get(call, call.user());
				return value instanceof byte[] ? value : ret(value);
			}
		});
	}

	private static JSONObject ret(Object value) throws JSONException {
		return new JSONObject().put("ret", value);
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", 1);
	}

	@Override
	public void register(PhpStubServer s) {
		this.server = s;
		last = this;
		// hall start-up
		on("System.init", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("aUser", userJson(u));
			}
		});
		on("System.fresh", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok();
			}
		});
		on("Members.setPhoneInfo", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok();
			}
		});
		on("User.bindingPhoneConf", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("bindPop", bindPop).put("sendSms", 0).put("sendPhone", "").put("smsContent", "");
			}
		});
		on("Misc.getUserField", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONArray uids = c.param.optJSONArray("uid");
				if (uids != null) {
					// a list of uids (leaderboard rows, friends): each one's fields under its uid and
					// nothing else, so the answer is raw bytes (not merged with the core's own-user reply)
					JSONObject all = new JSONObject();
					for (int i = 0; i < uids.length(); i++) {
						all.put(uids.getString(i), fieldsOf(uids.getInt(i)));
					}
					return ret(all).toString().getBytes("UTF-8");
				}
				int mid = c.param.optInt("uid", u == null ? 0 : u.mid);
				for (JSONObject f : friends) {
					if (f.getInt("mid") == mid) {
						return fieldsOf(mid);
					}
				}
				PhpStubServer.User who = s.users.get(mid);
				if (who == null) {
					who = u;
				}
				JSONObject o = userJson(who);
				o.put("babyFace", "0").put("newYearFace", "0").put("toolUnused", who == null ? "" : PayModule.last.toolUnused(who.mid)).put("mpay", false)
						.put("tid", who == null ? 0 : who.tid);
				return o;
			}
		});
		on("Tables.getOnlineInfo", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok().put("online", online);
			}
		});
		on("Members.getNoticeNum", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok().put("noticeNum", notices.size()).put("userMessageNum", messages.size());
			}
		});
		on("Members.getUserNewInfo", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok().put("info", new JSONObject().put("winCount", u.winCount).put("loseCount", u.loseCount));
			}
		});
		on("Presents.count", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("number", 0).put("displayRoomShop", false);
			}
		});
		on("Feedback.replyCount", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("errno", 0).put("count", 0);
			}
		});
		on("Tables.getTableConf", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject()
						.put("handCardConf", new JSONObject().put("min", 200).put("shownum", 3)
								.put("mzone", new JSONArray().put(1000).put(5000).put(20000)).put("remoney", 0).put("mrate", 0))
						.put("bankrupt", new JSONObject().put("chips", 500))
						.put("buyConf", new JSONObject().put("buyZoom", 1))
						.put("newtuhaoConfig", new JSONArray());
			}
		});
		on("Act.getNowAct", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONArray(events);
			}
		});
		on("Act.getAward", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("isShowSubmit", 1).put("dec", "").put("result", 1).put("thisGift", "0");
			}
		});
		on("Misc.getConfig", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				// the event centre's cdkey exchange switch (off) comes with the hall's button bubbles
				return new JSONObject().put("btnbubble", new JSONArray())
						.put("cdkeyConf", new JSONObject().put("switch", 0).put("desc", "")).putOpt("comebackrew", gift);
			}
		});
		on("Members.getContinuousConf", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONObject conf = new JSONObject();
				for (int i = 1; i <= 5; i++) {
					conf.put("" + i, new JSONArray().put(i).put(i * 100));
				}
				conf.put("more", new JSONArray().put(6).put(600));
				// the task the popup sends him to: his first daily mission not yet claimed (status 0); none left: done (1)
				JSONObject mission = new JSONObject().put("desc", "").put("reward", "").put("status", "1");
				for (JSONObject m : missions) {
					if (!"2".equals(m.optString("status"))) {
						mission.put("desc", m.optString("name")).put("reward", m.optString("reward")).put("status", "0");
						break;
					}
				}
				return new JSONObject().put("todayContinue", 0).put("regGiftConf", 0).put("continuouDays", 1)
						.put("tips", "").put("thisConf", conf).put("mission", mission);
			}
		});
		on("Members.phoneContinuous", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				// today's cell of Members.getContinuousConf (continuouDays 1: its "2" entry)
				if (u != null) {
					u.mmoney += 200;
				}
				return ok().put("money", 200);
			}
		});
		on("Gifts.EmotionDownload", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONArray list = new JSONArray();
				synchronized (emotionPacks) {
					for (JSONObject pack : emotionPacks) {
						String at = server.getBase() + "/emotion/" + pack.getString("pageName");
						servePack(pack);
						int card = pack.getInt("card");
						boolean bought = pack.getInt("price") == 0 || PayModule.last != null && u != null && PayModule.cards(PayModule.last.cardsBought, u.mid).contains(card);
						list.put(new JSONObject(pack.toString()).put("isShow", 1).put("downUrl", at + ".zip")
								.put("pageIcon", at + "ta.png").put("downIcon", at + "tb.png").put("canUse", bought ? 1 : 0));
					}
				}
				return new JSONObject().put("emotion", list);
			}
		});
		// room list (protobuf): the tables of a table type, then the details of the ids the app lacks
		s.on("Tables.getGameZoneTables", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				GetGameZoneTables$getGameZoneTablesRequest req = GetGameZoneTables$getGameZoneTablesRequest.parseFrom(call.body);
				int ttype = req.getParam().getTtype();
				TreeMap<String, Object> params = new TreeMap<String, Object>();
				params.put("ttype", ttype);
				checkSigned(call, req.getHeader(), params);
				GetGameZoneTables$getGameZoneTablesResponse$results$Builder ret = GetGameZoneTables$getGameZoneTablesResponse$results.newBuilder().setTtype(ttype);
				for (PhpStubServer.Table t : rooms()) {
					if (t.ttype == ttype) {
						ret.addList(GetGameZoneTables$getGameZoneTablesResponse$tableInfo.newBuilder().setTid(t.tid)
								.setTplayernow(t.players).setTviewers(0).setTblindmin(t.smallBlind)
								.setEmptySeats(t.seats - t.players).setTtype(ttype).setExtra(""));
					}
				}
				return GetGameZoneTables$getGameZoneTablesResponse.newBuilder().setSys(system()).setTime(now())
						.setMttime(now()).setFlag(1).setRet(ret).build();
			}
		});
		s.on("Tables.getTablesInfo", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				if (call.api != null) {
					return matchesInfo(call.param.optString("tableIds"));
				}
				GetTablesInfo$getTablesInfoRequest req = GetTablesInfo$getTablesInfoRequest.parseFrom(call.body);
				TreeMap<String, Object> ids = new TreeMap<String, Object>();
				for (int i = 0; i < req.getParam().getTableIdsCount(); i++) {
					ids.put("" + i, "" + req.getParam().getTableIds(i));
				}
				TreeMap<String, Object> params = new TreeMap<String, Object>();
				params.put("tableIds", ids);
				checkSigned(call, req.getHeader(), params);
				GetTablesInfo$getTablesInfoResponse$results$Builder ret = GetTablesInfo$getTablesInfoResponse$results.newBuilder().setResult(1);
				for (PhpStubServer.Table t : rooms()) {
					if (req.getParam().getTableIdsList().contains(t.tid)) {
						ret.addATables(GetTablesInfo$getTablesInfoResponse$tableInfo.newBuilder().setTid(t.tid).setTviewers(0)
								.setName(t.name).setTotalSeats(t.seats).setTbuymin(t.minBuy).setTbuymax(t.maxBuy).setTtype(0)
								.setTablemoney(0).setServicecharges(0));
					}
				}
				return GetTablesInfo$getTablesInfoResponse.newBuilder().setSys(system()).setTime(now()).setMttime(now())
						.setFlag(1).setRet(ret).build();
			}
		});
		// match list: [tid, players, 0, state] of each match (state 1: full, so under way); their rows come from Tables.getTablesInfo
		on("Tables.getMatchZoneTables", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONArray list = new JSONArray();
				synchronized (matches) {
					for (PhpStubServer.Table t : matches) {
						list.put(new JSONArray().put(t.tid).put(t.players).put(0).put(t.players >= t.seats ? 1 : 0));
					}
				}
				return new JSONObject().put("list", list);
			}
		});
		// reputation exchange of the match screen
		on("Reputation.getInfo", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("info", new JSONObject().put("reputation", reputation)
						.put("notice", "You have " + reputation + " points").put("gifts", new JSONArray(reputationGifts)));
			}
		});
		on("Reputation.reward", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				synchronized (reputationGifts) {
					for (JSONArray g : reputationGifts) {
						if (g.getInt(0) == c.param.optInt("giftid") && g.getInt(4) > 0 && reputation >= g.getInt(1)) {
							reputation -= g.getInt(1);
							g.put(4, g.getInt(4) - 1);
							return new JSONObject().put("desc", "You got " + g.getString(2));
						}
					}
				}
				return new JSONObject(); // no desc: refused
			}
		});
		// room list flags
		on("Tables.getFlags", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("ver", "0").put("round", 1).put("list", new JSONObject());
			}
		});
		// private rooms: the fast and normal options, then the room made (its tid, no err)
		on("Tables.privateRoomInfo", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONArray blinds = new JSONArray().put(100).put(500).put(1000).put(5000).put(10000);
				return new JSONArray().put(new JSONObject().put("type", 3).put("isfast", 0).put("blind", blinds))
						.put(new JSONObject().put("type", 4).put("isfast", 1).put("blind", blinds));
			}
		});
		on("Tables.createPrivateRoom", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				PhpStubServer.Table t = table(9001 + privateRooms.size(), "Private", c.param.optInt("smallBlind"), 0, 0);
				// chips below the room's minimum buy-in: err 9, money not enough
				if (u != null && u.mmoney < t.minBuy) {
					return new JSONObject().put("tid", -1).put("err", 9);
				}
				privateRooms.add(t);
				if (c.param.optString("psword").length() > 0) {
					lockedRooms.add(t.tid);
				}
				return new JSONObject().put("tid", t.tid);
			}
		});
		// a chosen table (a listed one, a match, a private room): the table stand-in of that tid, opened on first use
		on("Tables.getServersInfoByTid", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				int tid = c.param.optInt("tid");
				List<PhpStubServer.Table> all = rooms();
				all.addAll(matches);
				for (PhpStubServer.Table t : all) {
					if (t.tid == tid) {
						GameServer g = GameServer.open(tid, t.smallBlind, t.minBuy, t.maxBuy, matches.contains(t), t.seats);
						return new JSONObject().put("result", 1).put("haspsd", lockedRooms.contains(tid) ? 1 : 0).put("ownerName", "").put("ttype", t.ttype)
								.put("info", new JSONObject().put("tid", tid).put("svip", g.getHost()).put("svport", g.getPort()));
					}
				}
				return new JSONObject().put("result", -100).put("desc", "no such table");
			}
		});
		// the recommended table: the listed public one (no private room) of the lowest small blind above the player's
		// (none: tid and blind 0)
		on("Tables.getRecomTable", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				PhpStubServer.Table best = null;
				for (PhpStubServer.Table t : rooms()) {
					if (!privateRooms.contains(t) && t.smallBlind > c.param.optInt("blind") && (best == null || t.smallBlind < best.smallBlind)) {
						best = t;
					}
				}
				return new JSONObject().put("tid", best == null ? 0 : best.tid).put("blind", best == null ? 0 : best.smallBlind)
						.put("mmoney", u == null ? 0 : u.mmoney);
			}
		});
		// leaderboards: board type1 (1 chips, 2 the best win, 3 hands won) of the nation (type3 1) or of the
		// user's friends (type3 2), rows [mid, score, place, trend]
		on("Topboard.get", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				List<long[]> board = board(u, c.param.getInt("type1"), c.param.getInt("type3") == 1);
				JSONArray my = new JSONArray().put(u.mid).put(0).put(0).put(0);
				JSONArray list = new JSONArray();
				for (long[] row : board) {
					list.put(new JSONArray().put(row[0]).put(row[1]).put(list.length() + 1).put(0));
					if (row[0] == u.mid) {
						my = list.getJSONArray(list.length() - 1);
					}
				}
				return new JSONObject().put("my", my).put("max", list.length()).put("list", list).put("more", new JSONArray());
			}
		});
		// the boards' summary: each board's leader's icon and the user's places in the nation (all) and among his friends (frd)
		on("Topboard.getSummary", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONObject o = new JSONObject();
				for (int type = 1; type <= 3; type++) {
					List<long[]> nation = board(u, type, true);
					PhpStubServer.User leader = server.users.get((int) nation.get(0)[0]);
					o.put("top" + type, new JSONObject().put("ico", leader == null ? "" : leader.micon)
							.put("all", placeOf(u, nation)).put("frd", placeOf(u, board(u, type, false))));
				}
				return o;
			}
		});
		// friends and presents
		on("Members.getFriendList", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONArray ids = new JSONArray();
				for (JSONObject f : friends) {
					ids.put(f.getInt("mid"));
				}
				return new JSONObject().put("list", ids);
			}
		});
		on("Members.addFriend", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				int mid = c.param.getInt("ftoid");
				synchronized (friends) {
					for (JSONObject f : friends) {
						if (f.getInt("mid") == mid) {
							return new JSONObject().put("result", "1");
						}
					}
					PhpStubServer.User who = server.users.get(mid);
					friends.add(new JSONObject().put("mid", mid).put("mnick", who == null ? "" : who.mnick)
							.put("mmoney", who == null ? 0 : who.mmoney).put("mlevel", 1).put("tid", who == null ? 0 : who.tid));
				}
				return new JSONObject().put("result", "1");
			}
		});
		on("Members.getList", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				// type 4: the card friends as rows (0 uid, 1 name, 5 money, 19 tid, 20 play state); 5: the blacklist (none)
				JSONArray list = new JSONArray();
				for (JSONObject f : c.param.optInt("type") == 4 ? friends : new ArrayList<JSONObject>()) {
					JSONArray row = new JSONArray().put(f.getInt("mid")).put(f.getString("mnick"));
					for (int i = 2; i <= 18; i++) {
						row.put(i == 5 ? f.getLong("mmoney") : 0);
					}
					list.put(row.put(f.getInt("tid")).put(f.getInt("tid") > 0 ? 1 : 0));
				}
				return new JSONObject().put("list", list);
			}
		});
		on("Members.deleteFriend", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				int fid = c.param.optInt("ftoid", c.param.optInt("fid", c.param.optInt("mid", 0)));
				synchronized (friends) {
					for (int i = friends.size() - 1; i >= 0; i--) {
						if (friends.get(i).optInt("mid") == fid) {
							friends.remove(i);
						}
					}
				}
				return ok();
			}
		});
		on("Presents.lists", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("errno", 0).put("lists", new JSONArray(presents));
			}
		});
		on("Presents.receivable", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				// 1: a present may be sent to this friend today
				return new JSONObject().put("receivable", 1);
			}
		});
		on("Presents.del", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				synchronized (presents) {
					for (int i = presents.size() - 1; i >= 0; i--) {
						if (presents.get(i).optString("id").equals(c.param.optString("id"))) {
							presents.remove(i);
						}
					}
				}
				return new JSONObject().put("errno", 0);
			}
		});
		on("Presents.post", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("errno", 0);
			}
		});
		on("Presents.get", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				long money = 0;
				for (JSONObject p : presents) {
					if (p.optString("id").equals(c.param.optString("id"))) {
						money = p.optLong("money");
					}
				}
				if (u != null) {
					u.mmoney += money;
				}
				return new JSONObject().put("errno", 0).put("money", money);
			}
		});
		// user info: profile saved (nick, gender), the avatar uploaded (multipart "upfile" with the signed api field,
		// answered at the top level) then set
		on("Misc.setUserField", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				if (u != null && c.param.has("mnick")) {
					u.mnick = c.param.getString("mnick");
				}
				if (u != null && c.param.has("mgender")) {
					u.sex = c.param.getInt("mgender");
				}
				return new JSONObject().put("errno", 0).put("mnick", u == null ? "" : u.mnick).put("mgender", "" + (u == null ? 0 : u.sex));
			}
		});
		s.on("Upload.PhotoUpload", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				boolean file = new String(call.body, "ISO-8859-1").contains("name=\"upfile\"");
				return new JSONObject().put("result", file ? 1 : 0).put("url", "http://127.0.0.1/photo/" + call.api.optInt("mid") + ".jpg");
			}
		});
		on("Members.PhotoUpload", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				if (u != null) {
					u.micon = c.param.optString("fileUrl");
				}
				return new JSONObject().put("result", 1);
			}
		});
		// inviting friends: the invite texts of each way (SMS text, platforms), then the reward of an invite sent
		on("Invite.getConfig", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONObject unit = new JSONObject().put("num", "10").put("money", "100").put("content", "Come and play poker with me")
						.put("url", "http://127.0.0.1/invite");
				return new JSONObject().put("config", new JSONObject().put("text", unit).put("platform", unit));
			}
		});
		on("Invite.sendInvite", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("money", "" + 100 * c.param.optInt("count"));
			}
		});
		// phone binding: the SMS captcha, then the captcha checked (result 1 with the chips after the reward)
		on("User.getMsgCaptcha", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				captcha = "4321";
				return new JSONObject().put("result", 1);
			}
		});
		on("User.authCaptcha", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				if (captcha == null || !captcha.equals(c.param.optString("captcha"))) {
					return new JSONObject().put("result", -2);
				}
				captcha = null;
				if (u != null) {
					u.mmoney += bindChips;
				}
				return new JSONObject().put("result", 1).put("mmoney", u == null ? 0 : u.mmoney);
			}
		});
		// message center
		on("Members.getNoticeForPhone", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok().put("noticeList", new JSONArray(notices));
			}
		});
		on("Members.getWin", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("list", new JSONArray(messages));
			}
		});
		// daily tasks
		on("Missions.getById", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				if (c.param != null && c.param.has("cate")) {
					return new JSONObject(); // the room's query, answered by RoomModule
				}
				return new JSONObject().put("missions", new JSONArray(missions));
			}
		});
		on("Missions.finish", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				String id = c.param.optString("mission", "");
				long reward = 0;
				for (JSONObject m : missions) {
					if (m.optString("mission").equals(id) && "1".equals(m.optString("status"))) {
						m.put("status", "2");
						reward = m.optLong("reward");
					}
				}
				if (u != null) {
					u.mmoney += reward;
				}
				// errno 0 with the reward credited; 1: no finished mission of that id
				return ok().put("errno", reward > 0 ? 0 : 1).put("reward", reward > 0 ? String.valueOf(reward) : "")
						.put("money", reward).put("mmoney", u == null ? 0 : u.mmoney);
			}
		});
		// help and feedback
		on("Feedback.mGetFaq", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONArray().put(new JSONObject().put("title", "How to play?").put("content", "Make the best hand."));
			}
		});
		on("Feedback.mGetFeedback", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONArray a = new JSONArray();
				for (int fid = 1; fid <= feedback.size(); fid++) {
					String reply = feedbackReplies.get(fid);
					a.put(new JSONObject().put("msgtitle", feedback.get(fid - 1)).put("rptitle", reply == null ? "" : reply));
				}
				return a;
			}
		});
		on("Feedback.sendFeedBack", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				if (feedbackRefused) {
					return new JSONObject().put("fid", 0);
				}
				feedback.add(c.param.optString("fwords", ""));
				return new JSONObject().put("fid", feedback.size());
			}
		});
		on("Feedback.mSendFeedBackPicture", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("isSave", 1);
			}
		});
		// settings
		on("Misc.closePcLogin", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok();
			}
		});
		// forced push settings of this device
		on("Misc.sendFcWin", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("rg", 1).put("switch", fcSwitch).put("hz", fcTimesADay)
						.put("content", new JSONArray().put(fcContents[0]).put(fcContents[1]))
						.put("sd_time", new JSONObject().put("s_time", fcStart).put("e_time", fcEnd))
						.put("n_wf_time", new JSONObject().put("s_time", "17:00").put("e_time", "19:00"));
			}
		});
		// medals
		on("Members.getMedal", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				synchronized (medals) {
					return new JSONObject().put("medal", new JSONArray(medals)).put("doingmedal", new JSONObject(medalProgress))
							.put("imgs", new JSONObject()).put("vers", "1");
				}
			}
		});
		on("Members.earnMedal", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				int id = c.param.optInt("mdid");
				if (!medals.contains(id)) {
					medals.add(id);
				}
				return ok();
			}
		});
		on("Members.medalCount", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				synchronized (medalProgress) {
					medalProgress.put(c.param.optString("mdid"), c.param.optInt("mdcount"));
				}
				return ok();
			}
		});
		// sound pack: not bought, unless EventModule (merged over this reply) says so
		on("Gifts.soundDownload", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("error", -4);
			}
		});
		// tutorial reward
		on("Gifts.playTask", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return ok().put("money", 0);
			}
		});
	}

	/**
	 * Emotion packs on sale (Gifts.EmotionDownload "emotion"): pageName, card, price (coins, Gifts.buyCard charges
	 * it), desc, pagePosition, downPosition and count, its expressions. The listing serves each pack under
	 * /emotion/: its tab icons (<pageName>ta.png, <pageName>tb.png) and <pageName>.zip, whose folder <pageName>
	 * holds those icons, expression k's icon <400+k>i.png and its animation <pageName>4<k, 3 digits>.png (a strip of
	 * two 160 px frames): pack 11's expressions 401..413 play as 114001..114013.
	 */
	public final List<JSONObject> emotionPacks = Collections.synchronizedList(new ArrayList<JSONObject>(
			Collections.singletonList(emotionPack("11", 61, 60, "Happy pack", 13))));

	private static JSONObject emotionPack(String name, int card, int price, String desc, int count) {
		try {
			return new JSONObject().put("pageName", name).put("card", card).put("price", price).put("desc", desc)
					.put("pagePosition", 1).put("downPosition", 1).put("count", count);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The listed pack whose card this is, or null. */
	public JSONObject emotionPackOf(int card) {
		synchronized (emotionPacks) {
			for (JSONObject pack : emotionPacks) {
				if (pack.optInt("card") == card) {
					return pack;
				}
			}
		}
		return null;
	}

	/** Serves a listed pack's tab icons and zip (once per name). */
	private void servePack(JSONObject pack) throws JSONException {
		final String name = pack.getString("pageName");
		final int count = pack.getInt("count");
		if (server.handler("/emotion/" + name + ".zip") != null) {
			return;
		}
		for (final String tab : new String[] { "ta", "tb" }) {
			server.on("/emotion/" + name + tab + ".png", new PhpStubServer.Handler() {
				public Object handle(PhpStubServer.Call call) throws Exception {
					return tabIcon(tab);
				}
			});
		}
		server.on("/emotion/" + name + ".zip", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
				java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
				put(zip, name + "/" + name + "ta.png", tabIcon("ta"));
				put(zip, name + "/" + name + "tb.png", tabIcon("tb"));
				for (int k = 1; k <= count; k++) {
					int rgb = java.awt.Color.HSBtoRGB(k / (float) count, 0.8f, 0.9f);
					put(zip, name + "/" + (400 + k) + "i.png", png(60, rgb, 0));
					put(zip, name + "/" + name + "4" + String.format("%03d", k) + ".png", png(160, rgb, 0xFFFFFFFF));
				}
				zip.close();
				return bytes.toByteArray();
			}
		});
	}

	private static void put(java.util.zip.ZipOutputStream zip, String entry, byte[] data) throws java.io.IOException {
		zip.putNextEntry(new java.util.zip.ZipEntry(entry));
		zip.write(data);
		zip.closeEntry();
	}

	/** A pack's tab icon, served and zipped alike: ta orange, tb yellow. */
	private static byte[] tabIcon(String tab) throws java.io.IOException {
		return png(60, tab.equals("ta") ? 0xFFE08000 : 0xFFFFD000, 0);
	}

	/** A plain square of that colour, or (second colour not 0) a strip of two such frames, the second in it. */
	private static byte[] png(int size, int rgb, int second) throws java.io.IOException {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(second == 0 ? size : 2 * size, size,
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(new java.awt.Color(rgb, true));
		g.fillRect(0, 0, size, size);
		if (second != 0) {
			g.setColor(new java.awt.Color(second, true));
			g.fillRect(size, 0, size, size);
		}
		g.dispose();
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", png);
		return png.toByteArray();
	}

	/** The match rows asked for ("101,102"): 0 tid, 2 level, 3 blind, 4 seats, 5 name, 6 max rank (6 or 9 players), 7-8 buy-in, 9 ttype, 15 seats, 16 min seats. */
	private JSONObject matchesInfo(String tableIds) throws JSONException {
		List<String> ids = java.util.Arrays.asList(tableIds.split(","));
		JSONArray rows = new JSONArray();
		synchronized (matches) {
			for (PhpStubServer.Table t : matches) {
				if (ids.contains("" + t.tid)) {
					rows.put(new JSONArray().put("" + t.tid).put("0").put("1").put("" + t.smallBlind).put("" + t.seats).put(t.name)
							.put("" + t.seats).put("" + t.minBuy).put("" + t.minBuy).put("1").put("0").put("0").put("0").put("0").put("0")
							.put("" + t.seats).put("2"));
				}
			}
		}
		return ret(new JSONObject().put("aTables", rows).put("other", new JSONObject()));
	}

	/** A match: its one buy-in is 20 small blinds. */
	private static PhpStubServer.Table match(int tid, String name, int smallBlind, int seats, int players) {
		PhpStubServer.Table t = table(tid, name, smallBlind, players, 0);
		t.maxBuy = t.minBuy;
		t.seats = seats;
		return t;
	}

	/** A table of the room list's field: buy-ins from 20 to 400 small blinds. */
	private static PhpStubServer.Table table(int tid, String name, int smallBlind, int players, int field) {
		PhpStubServer.Table t = new PhpStubServer.Table();
		t.tid = tid;
		t.name = name;
		t.smallBlind = smallBlind;
		t.bigBlind = smallBlind * 2;
		t.minBuy = smallBlind * 20L;
		t.maxBuy = smallBlind * 400L;
		t.players = players;
		t.ttype = field;
		return t;
	}

	private List<PhpStubServer.Table> rooms() {
		synchronized (rooms) {
			if (rooms.isEmpty()) {
				GameServer game = GameServer.shared();
				rooms.add(table(101, "Newbie", 10, 2, 0));
				rooms.add(table(game.tid, "Beginner", (int) game.smallBlind, 3, 1));
				rooms.add(table(game.tid + 1, "Full", (int) game.smallBlind * 2, 9, 1));
				rooms.add(table(201, "Middle", 500, 1, 2));
				rooms.add(table(301, "Expert", 1000, 0, 3));
			}
			List<PhpStubServer.Table> all = new ArrayList<PhpStubServer.Table>(rooms);
			all.addAll(privateRooms);
			return all;
		}
	}

	/**
	 * A protobuf call's requestHeader: sig over the header fields and the call's params, as
	 * PhpRequestHelper.buildRequestHeader signs them, and a session the server gave out.
	 */
	private void checkSigned(PhpStubServer.Call call, Common$requestHeader h, TreeMap<String, Object> params) {
		final Collator collator = Collator.getInstance();
		TreeMap<String, Object> map = new TreeMap<String, Object>(new Comparator<Object>() {
			public int compare(Object a, Object b) {
				return collator.getCollationKey(a.toString()).compareTo(collator.getCollationKey(b.toString()));
			}
		});
		map.put("api", h.getApi());
		map.put("langtype", h.getLangtype());
		map.put("mid", h.getMid());
		map.put("protocol", h.getProtocol());
		map.put("mtkey", h.getMtkey());
		map.put("sid", h.getSid());
		map.put("time", h.getTime());
		map.put("unid", h.getUnid());
		map.put("version", h.getVersion());
		map.put("vkey", h.getVkey());
		map.put("vmid", h.getVmid());
		map.put("param", params);
		map.put("method", call.method);
		if (!Md5.hash(Joins.joins(map, h.getMtkey())).equals(h.getSig())) {
			throw new SecurityException("bad sig");
		}
		server.checkSession((int) h.getMid(), h.getMtkey());
		call.headerMid = (int) h.getMid();
	}

	private static Common$systemInfo system() {
		return Common$systemInfo.newBuilder().setVersion("1").setServerStatus(1).build();
	}

	private static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	/** A player's fields (Misc.getUserField with a list of uids): a card friend's, else a user's. */
	/**
	 * A board's rows [mid, score], best first (the lower mid first on a tie): the nation's (every
	 * user of the server and the card friends) or the user's and his card friends'. A friend who is
	 * a user scores from his user; the others from "mmoney", "maxWinChips" and "winCount".
	 */
	private List<long[]> board(PhpStubServer.User u, int type, boolean nation) throws JSONException {
		TreeMap<Integer, long[]> players = new TreeMap<Integer, long[]>(); // mid to [mid, chips, best win, wins]
		for (PhpStubServer.User p : server.users.values()) {
			if (nation || p == u) {
				players.put(p.mid, new long[] { p.mid, p.mmoney, p.maxWinChips, p.winCount });
			}
		}
		synchronized (friends) {
			for (JSONObject f : friends) {
				PhpStubServer.User p = server.users.get(f.getInt("mid"));
				players.put(f.getInt("mid"), p != null ? new long[] { p.mid, p.mmoney, p.maxWinChips, p.winCount }
						: new long[] { f.getInt("mid"), f.getLong("mmoney"), f.optLong("maxWinChips"), f.optLong("winCount") });
			}
		}
		List<long[]> rows = new ArrayList<long[]>();
		for (long[] p : players.values()) {
			rows.add(new long[] { p[0], p[type] });
		}
		Collections.sort(rows, new Comparator<long[]>() {
			public int compare(long[] a, long[] b) {
				return a[1] != b[1] ? Long.compare(b[1], a[1]) : Long.compare(a[0], b[0]);
			}
		});
		return rows;
	}

	/** The user's place on the board from 1, or 0 when he is not on it. */
	private static int placeOf(PhpStubServer.User u, List<long[]> board) {
		for (int i = 0; i < board.size(); i++) {
			if (board.get(i)[0] == u.mid) {
				return i + 1;
			}
		}
		return 0;
	}

	private JSONObject fieldsOf(int mid) throws JSONException {
		for (JSONObject f : friends) {
			if (f.getInt("mid") == mid) {
				return new JSONObject().put("mid", mid).put("mnick", f.getString("mnick")).put("mgender", 0).put("micon", "")
						.put("mvip", 0).put("mmoney", f.getLong("mmoney")).put("mlevel", f.getInt("mlevel")).put("tid", f.getInt("tid"))
						.put("mtstatus", f.getInt("tid") > 0 ? 1 : 0).put("gameCount", 0).put("mlocation", "");
			}
		}
		PhpStubServer.User who = server.users.get(mid);
		return userJson(who).put("mgender", who == null ? 0 : who.sex).put("tid", who == null ? 0 : who.tid)
				.put("mtstatus", 0).put("gameCount", 0).put("mlocation", "");
	}

	private static JSONObject userJson(PhpStubServer.User u) throws JSONException {
		JSONObject o = new JSONObject();
		if (u == null) {
			return o;
		}
		return o.put("mid", u.mid).put("mnick", u.mnick).put("mmoney", u.mmoney).put("mvip", u.mvip)
				.put("micon", u.micon).put("mlevel", u.mlevel).put("sexID", u.sex);
	}
}
