// Stand-in for the game's PHP API server, popups part: the calls the popups make (the slot
// machine Slots.*, gift boxes, the gift choice and the lottery wheel Misc.getAward, the registration gift bag,
// horn messages (paid at Misc.getConfig's spkChips once the player holds no horn; refused, -3, below it), friend requests,
// emotion pack purchases, the share mission and match reputation, the guess-hand side bet's kinds
// and stakes Act.getBuyHancard). The slot machine's
// outcome is the server's: a test may queue the reels and lucky icon of the next spins; otherwise
// they come from a fixed sequence. A user's start-up gift (the gift choice, Misc.getAward op 2, or
// the free spin, Slots.playSlots op 3) is given once: the choice draws one of three prizes, the
// free spin takes no bet. Money moves on the user held by the server.
package stubs.php;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupModule implements PhpModule {
	/** The module the last server built registered; tests read and fill its fields. */
	public static volatile PopupModule last;

	/** Bets the slot machine takes, with the multiplier of its top prize. */
	public final Map<String, Integer> bets = new LinkedHashMap<String, Integer>();
	/** Money a bet requires the player to hold. */
	public final Map<String, Long> limits = new LinkedHashMap<String, Long>();
	/** Prize multipliers by reels, "X" standing for any icon. */
	public final Map<String, Double> rewards = new LinkedHashMap<String, Double>();
	/** Outcomes of the next spins, each "reels:luckyIcon", e.g. "AAA:C"; taken first. */
	public final List<String> nextSpins = Collections.synchronizedList(new ArrayList<String>());
	/** The icon the player chose (Slots.setLuckyIcon). */
	public volatile String luckyIcon = "A";
	/** Wins, newest first: time, mid, nickname, icons, money. */
	public final List<JSONArray> logs = Collections.synchronizedList(new ArrayList<JSONArray>());
	/** Misc.getAward: the state and the wheel position the lottery lands on. */
	public volatile int awardState = 1;
	public volatile int lotteryPos = 2;
	/** The gift choice's three prizes in chips (Misc.getAward op 2); one is drawn for the user. */
	public final long[] giftPrizes = { 500, 1000, 2000 };
	/** Users who took their start-up gift (the gift choice or the free spin). */
	private final Set<Integer> giftTaken = Collections.synchronizedSet(new HashSet<Integer>());
	private final Random random = new Random();
	/** Registration gift bag status (Members.getRegGifts). */
	public volatile int regGiftStatus = 1;
	/** Horn (speaker) messages sent, "name: message". */
	public final List<String> speakers = Collections.synchronizedList(new ArrayList<String>());
	/** A horn message's price in chips, once the player holds no horn (Misc.getConfig "spkChips"). */
	public volatile long speakerPrice = 50000;
	/** Friend requests received: the target mid. */
	public final List<Integer> friendRequests = Collections.synchronizedList(new ArrayList<Integer>());

	private static final String[] SEQUENCE = { "GFE:A", "CCC:B", "DAB:D", "BBX:E" };
	private int spinCount;
	private PhpStubServer server;

	public PopupModule() {
		bets.put("1000", 50);
		bets.put("20000", 50);
		bets.put("100000", 50);
		limits.put("1000", 5000L);
		limits.put("20000", 100000L);
		limits.put("100000", 500000L);
		rewards.put("AAA", 50.0);
		rewards.put("BBB", 20.0);
		rewards.put("CCC", 10.0);
		rewards.put("DDD", 5.0);
		rewards.put("BBX", 2.0);
	}

	private interface Reply {
		Object get(PhpStubServer.Call call, PhpStubServer.User user) throws Exception;
	}

	private void on(String method, final Reply reply) {
		server.on(method, new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", reply.get(call, call.user()));
			}
		});
	}

	/** The multiplier the reels win: an exact entry, else one whose "X" matches any icon. */
	public double multiplier(String reels) {
		if (rewards.containsKey(reels)) {
			return rewards.get(reels);
		}
		for (Map.Entry<String, Double> e : rewards.entrySet()) {
			String k = e.getKey();
			if (k.length() != reels.length()) {
				continue;
			}
			boolean match = true;
			for (int i = 0; i < k.length() && match; i++) {
				match = k.charAt(i) == 'X' || k.charAt(i) == reels.charAt(i);
			}
			if (match) {
				return e.getValue();
			}
		}
		return 0;
	}

	/**
	 * One spin for the user at this bet: the bet is taken (not on the free spin, which the user has
	 * once), the win (bet times the reels' multiplier, doubled when the lucky wheel stops on the
	 * chosen icon) is paid.
	 */
	synchronized JSONObject spin(PhpStubServer.User u, int bet, boolean free) throws JSONException {
		if (free && (u == null || !giftTaken.add(u.mid))) {
			return new JSONObject().put("result", -1).put("dec", "no free spin");
		}
		if (!free && !bets.containsKey(String.valueOf(bet))) {
			return new JSONObject().put("result", -1).put("dec", "bad bet");
		}
		Long need = limits.get(String.valueOf(bet));
		if (!free && (u == null || u.mmoney < bet || (need != null && u.mmoney < need))) {
			long required = Math.max(bet, need == null ? 0 : need);
			return new JSONObject().put("result", -3).put("dec", "not enough money")
					.put("iMoney", String.valueOf(required - (u == null ? 0 : u.mmoney)));
		}
		String outcome = nextSpins.isEmpty() ? SEQUENCE[spinCount++ % SEQUENCE.length] : nextSpins.remove(0);
		String reels = outcome.substring(0, outcome.indexOf(':'));
		String lucky = outcome.substring(outcome.indexOf(':') + 1);
		long money = (long) (bet * multiplier(reels));
		if (money > 0 && lucky.equalsIgnoreCase(luckyIcon)) {
			money *= 2;
		}
		u.mmoney += money - (free ? 0 : bet);
		if (money > 0) {
			logs.add(0, new JSONArray().put(System.currentTimeMillis() / 1000).put(u.mid).put(u.mnick).put(reels).put(money));
		}
		return new JSONObject().put("result", 1).put("icons", reels).put("luckyIcon", lucky).put("money", money)
				.put("mmoney", u.mmoney);
	}

	/**
	 * The gift choice: the three prizes, the one drawn for the user (status 1) paid; a user who took
	 * the start-up gift gets none (sta 0).
	 */
	synchronized JSONObject chooseGift(PhpStubServer.User u) throws JSONException {
		if (u == null || !giftTaken.add(u.mid)) {
			return new JSONObject().put("sta", 0).put("desc", "The gift was taken");
		}
		int won = random.nextInt(giftPrizes.length);
		JSONArray list = new JSONArray();
		for (int i = 0; i < giftPrizes.length; i++) {
			list.put(new JSONObject().put("name", giftPrizes[i] + " chips").put("img", "").put("status", i == won ? 1 : 0));
		}
		u.mmoney += giftPrizes[won];
		return new JSONObject().put("sta", 1).put("desc", giftPrizes[won] + " chips").put("list", list);
	}

	@Override
	public void register(PhpStubServer s) {
		this.server = s;
		last = this;
		on("Slots.initSlots", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("luckyIcon", luckyIcon).put("availableMoney", u == null ? 0 : u.mmoney)
						.put("bets", new JSONObject(bets)).put("limits", new JSONObject(limits));
			}
		});
		on("Slots.playSlots", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return spin(u, c.param.optInt("bet", 0), c.param.optInt("op", 0) == 3);
			}
		});
		on("Slots.setLuckyIcon", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				String icon = c.param.optString("icon", "");
				if (icon.length() != 1 || "ABCDEFG".indexOf(icon.toUpperCase()) < 0) {
					return new JSONObject().put("result", 0);
				}
				luckyIcon = icon.toUpperCase();
				return new JSONObject().put("result", 1);
			}
		});
		on("Slots.getLogs", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONArray out = new JSONArray();
				int type = c.param.optInt("type", 1);
				synchronized (logs) {
					for (JSONArray l : logs) {
						if (type == 1) {
							if (u != null && l.getInt(1) == u.mid) {
								out.put(new JSONArray().put(l.get(0)).put(l.get(3)).put(l.get(4)));
							}
						} else {
							out.put(l);
						}
					}
				}
				return new JSONObject().put("logs", out);
			}
		});
		on("Slots.getRewardList", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONObject list = new JSONObject();
				for (Iterator<Map.Entry<String, Double>> it = rewards.entrySet().iterator(); it.hasNext();) {
					Map.Entry<String, Double> e = it.next();
					list.put(e.getKey(), e.getValue().doubleValue());
				}
				return new JSONObject().put("rewardList", list);
			}
		});
		on("Misc.getAward", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				if (c.param.optInt("op", 0) == 2) {
					return chooseGift(u);
				}
				JSONObject r = new JSONObject().put("sta", awardState).put("desc", "500 chips").put("img", "");
				if (c.param.optInt("op", 0) == 4) {
					r.put("pos", lotteryPos);
				}
				if (awardState == 1 && u != null) {
					u.mmoney += 500;
				}
				return r;
			}
		});
		on("Members.getRegGifts", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("status", regGiftStatus);
			}
		});
		on("Gifts.sendSpeaker", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONObject msg = c.param.optJSONObject("msg");
				// the horn is used up before the message is listed: a test that sees the message sees the count
				JSONObject reply = new JSONObject().put("result", 1).put("useType", 1);
				if (u != null && u.horns > 0) {
					u.horns--;
					reply.put("useType", 0).put("count", u.horns);
				} else if (u != null && u.mmoney < speakerPrice) {
					return new JSONObject().put("result", -3); // too little money (as Slots.playSlots): nothing taken
				} else if (u != null) {
					u.mmoney -= speakerPrice;
				}
				speakers.add(msg == null ? "" : msg.optString("name") + ": " + msg.optString("message"));
				return reply;
			}
		});
		on("Misc.getConfig", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("spkChips", speakerPrice);
			}
		});
		on("Members.friendRequest", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				friendRequests.add(c.param.optInt("tmid", 0));
				return new JSONObject().put("result", 1);
			}
		});
		on("Gifts.buyCard", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("flag", u != null && u.mmoney >= 1000 ? 1 : -1);
			}
		});
		on("Missions.shareForPhone", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				return new JSONObject().put("result", 1);
			}
		});
		on("Act.getBuyHancard", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				// the kinds of hole cards a round pays on (stubs.game.GuessHand) and four stakes from the table's small blind
				JSONObject kinds = new JSONObject();
				for (int k = 1; k <= stubs.game.GuessHand.NAMES.length; k++) {
					kinds.put(String.valueOf(k), new JSONObject().put("name", stubs.game.GuessHand.NAMES[k - 1])
							.put("nul", String.valueOf(stubs.game.GuessHand.PAYS[k - 1])));
				}
				long blind = Math.max(1, c.param.optLong("smallBlind", 1));
				JSONArray stakes = new JSONArray();
				JSONArray muls = new JSONArray();
				for (int m : new int[] { 1, 2, 5, 10 }) {
					stakes.put(String.valueOf(blind * m));
					muls.put(m);
				}
				return new JSONObject().put("buyinType", kinds).put("buyinMoney", stakes).put("buyinMul", muls);
			}
		});
		on("Reputation.getInfo", new Reply() {
			public Object get(PhpStubServer.Call c, PhpStubServer.User u) throws Exception {
				JSONObject config = new JSONObject().put("interval", new JSONArray().put("0").put("100"))
						.put("base", new JSONArray().put("1000").put("2000")).put("multiple", new JSONArray().put("1").put("2"));
				return new JSONObject().put("info", new JSONObject().put("config", config));
			}
		});
	}
}
