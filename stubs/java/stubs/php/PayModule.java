// Stand-in for the game's pay server (the PHP API's shop and payment calls and its pay pages:
// Payment.andrCreateOrder with the create_order / card_create_order pages it forwards to, the
// shop catalogues Goods.mall / Goods.get / Goods.quickGoods / payment.pushPay, the push-pay and
// recommendation goods, Gifts.buyCard / useProperty / getUserPropList, checkout_pay_order.php,
// which verifies a Google purchase, and the web pay pages (signed web pay, Coda, FetNet's TXConfirm),
// which all end on the fail page).
// Misc.getConfig's firstPayEntrance turns the first-pay gift pack on for a user no purchase has
// credited yet. Every order it makes is recorded in `orders`; it never marks an order paid by itself: card
// and web payments answer "not charged", and a Google purchase verifies only after a test's own
// call to setVerifyPasses(true).
package stubs.php;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayModule implements PhpModule {
	/** The module the last server built registered; tests read its records and may flip verification. */
	public static volatile PayModule last;
	private PhpStubServer server;

	/** Every Payment.andrCreateOrder request, in order; each holds the request and the "ORDER". */
	public final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Every purchase sent to checkout_pay_order.php (its "signedData" and "signature"). */
	public final List<Map<String, String>> verifications = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Cards each user (by mid) bought with the in-game coin (Gifts.buyCard) and used (Gifts.useProperty). */
	public final Map<Integer, List<Integer>> cardsBought = new java.util.concurrent.ConcurrentHashMap<Integer, List<Integer>>();
	public final Map<Integer, List<Integer>> cardsUsed = new java.util.concurrent.ConcurrentHashMap<Integer, List<Integer>>();
	/** Address of the stand-in's web pay page (a page of this server); its result is the fail page. */
	public String payPageUrl = "/pay/page.php";
	private int nextOrder = 1000;
	/** Who made each order (signed-in callers only): a verified Google purchase credits them. */
	private final Map<String, PhpStubServer.User> orderOwners = new java.util.concurrent.ConcurrentHashMap<String, PhpStubServer.User>();
	/** Chips a verified purchase credits (every chips item of the stand-in is "chips 100,000"). */
	public static final long CHIPS_PER_ORDER = 100000;
	private volatile boolean verifyPasses = false;
	/**
	 * Test-only: the quick goods come with a picture (/pay/gift.png of this server); the gift
	 * popups open once their picture has loaded.
	 */
	public volatile boolean goodsPictures = false;

	/** Test-only: makes checkout_pay_order.php accept the next purchases as verified and credited. */
	public void setVerifyPasses(boolean passes) {
		verifyPasses = passes;
	}

	private static final String[] METHODS = { "Payment.andrCreateOrder", "Goods.mall", "Goods.get", "Goods.quickGoods",
			"payment.pushPay", "Goods.getMsgpushByType", "Goods.getPaidRecomGoods", "Goods.getMsgpushReward",
			"Gifts.buyCard", "Gifts.useProperty", "Gifts.getUserPropList" };

	@Override
	public void register(PhpStubServer server) {
		this.server = server;
		last = this;
		for (final String method : METHODS) {
			server.on(method, new PhpStubServer.Handler() {
				@Override
				public Object handle(PhpStubServer.Call call) throws Exception {
					PhpStubServer.User user = call.user();
					if (user != null && "Payment.andrCreateOrder".equals(method)) {
						JSONObject out = call(method, call.param);
						orderOwners.put(out.getJSONObject("ret").getJSONObject("data").getString("ORDER"), user);
						return out;
					}
					if ("Gifts.buyCard".equals(method)) {
						return new JSONObject().put("ret", buyCard(call.param, user));
					}
					if ("Gifts.useProperty".equals(method)) {
						return new JSONObject().put("ret", useProperty(call.param.optInt("ddcard"), user));
					}
					if (user != null && "Goods.getMsgpushReward".equals(method)) {
						// the reward asked for is his: its chips are paid as it is sent
						JSONObject out = call(method, call.param);
						user.mmoney += out.getJSONObject("ret").getJSONObject("reward").optLong("chips");
						return out;
					}
					return call(method, call.param);
				}
			});
		}
		server.on("Misc.getConfig", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				// [first-pay gift pack, push pay]: the gift pack while the user has paid nothing
				PhpStubServer.User user = call.user();
				int firstPay = user != null && user.paid == 0 ? 1 : 0;
				return new JSONObject().put("ret", new JSONObject().put("firstPayEntrance", new JSONArray().put(firstPay).put(0)));
			}
		});
		server.on("/checkout_pay_order.php", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return page(call.path, PhpStubServer.parseForm(new String(call.body, "UTF-8")));
			}
		});
		server.on("/pay/gift.png", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
				java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
				javax.imageio.ImageIO.write(img, "png", png);
				return png.toByteArray();
			}
		});
		// the web pay page, the Coda page and FetNet's TXConfirm page charge nothing: each goes
		// straight to the pay server's fail page
		for (String page : new String[] { "/pay/page.php", "/codapay.php", "/HttpDispatcher/TXConfirm/promptConfirm" }) {
			server.on(page, new PhpStubServer.Handler() {
				@Override
				public Object handle(PhpStubServer.Call call) throws Exception {
					String fail = (String) Class.forName("com.lanveria.entity.market.MarketUrls").getField("PAY_FAIL_URL").get(null);
					return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + fail + "\"></head></html>";
				}
			});
		}
	}

	/**
	 * Points the app's pay pages (MarketUrls, NewMarketUrls) at the stand-in that serves the API URL
	 * apiUrl. At start MarketUrls reads the setting PHPCMDConstants.PHP_URL_SETTING itself; tests that
	 * start a server after the app call this.
	 */
	public static void pointPayUrls(String apiUrl) throws Exception {
		String base = apiUrl.substring(0, apiUrl.indexOf('/', "http://".length()));
		// by name: the stand-ins are built with any part of the app
		for (String name : new String[] { "com.lanveria.entity.market.MarketUrls",
				"com.lanveria.entity.newmarket.NewMarketUrls" }) {
			Class<?> c = Class.forName(name);
			for (java.lang.reflect.Field f : c.getFields()) {
				if (f.getType() == String.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())
						&& !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
					String v = (String) f.get(null);
					if (v != null && v.startsWith("http")) {
						f.set(null, base + v.substring(v.indexOf('/', v.indexOf("//") + 2)));
					}
				}
			}
		}
	}

	/** The reward of each push id (Goods.getMsgpushReward "reward"): chips, or a prize's name and pic; none: chips 0. */
	public final Map<Integer, JSONObject> pushRewards = new java.util.concurrent.ConcurrentHashMap<Integer, JSONObject>();

	/** Answers one API call with the whole reply ({"ret": ...}). */
	public JSONObject call(String method, JSONObject params) throws JSONException {
		if (params == null) {
			params = new JSONObject();
		}
		JSONObject ret;
		if ("Payment.andrCreateOrder".equals(method)) {
			ret = new JSONObject().put("data", createOrder(params));
		} else if ("Goods.mall".equals(method)) {
			ret = mall();
		} else if ("Goods.get".equals(method)) {
			ret = goodsGet(params.optInt("cat", 4));
		} else if ("Goods.quickGoods".equals(method)) {
			// extra: the texts of the push-pay popup
			JSONObject goods = quickGoods(2, 101, 1.99, "chips 100,000");
			if (goodsPictures && server != null) {
				goods.put("img", server.getBase() + "/pay/gift.png");
			}
			ret = new JSONObject().put("goods", new JSONArray().put(goods))
					.put("extra", new JSONObject().put("title", "offer").put("msg", "chips 100,000").put("closeMsg", ""));
		} else if ("payment.pushPay".equals(method)) {
			ret = new JSONObject().put("plist", payTypes()).put("cdnImg", "");
		} else if ("Goods.getMsgpushByType".equals(method) || "Goods.getPaidRecomGoods".equals(method)) {
			ret = new JSONObject().put("goods", new JSONArray().put(pushGoods())).put("msg", "").put("desc", "")
					.put("title", "").put("closeMsg", "").put("send", 0).put("payments", new JSONArray());
		} else if ("Goods.getMsgpushReward".equals(method)) {
			JSONObject reward = pushRewards.get(params.optInt("id"));
			ret = new JSONObject().put("reward", reward != null ? reward : new JSONObject().put("chips", 0).put("name", "").put("pic", ""));
		} else if ("Gifts.getUserPropList".equals(method)) {
			// type 0 the user's (fmid) unused cards, type 1 those he used, one row a card
			List<Integer> cards = cards(params.optInt("type") == 1 ? cardsUsed : cardsBought, params.optInt("fmid"));
			JSONArray list = new JSONArray();
			synchronized (cards) {
				for (Integer card : cards) {
					list.put(propRow(card));
				}
			}
			ret = new JSONObject().put("list", list);
		} else {
			ret = new JSONObject();
		}
		return new JSONObject().put("ret", ret);
	}

	/**
	 * Answers a POST to one of the pay server's pages; only checkout_pay_order.php is a page the
	 * app posts to. RET 0 means the purchase was verified and credited on the server.
	 */
	public String page(String path, Map<String, String> form) throws JSONException {
		if (path.endsWith("checkout_pay_order.php")) {
			verifications.add(form);
			if (verifyPasses) {
				// the purchase's developerPayload is the order; its owner is credited on the server
				String data = new String(java.util.Base64.getMimeDecoder().decode(form.get("signedData")), java.nio.charset.StandardCharsets.UTF_8);
				PhpStubServer.User owner = orderOwners.remove(new JSONObject(data).optString("developerPayload"));
				if (owner != null) {
					owner.mmoney += CHIPS_PER_ORDER;
					owner.paid += CHIPS_PER_ORDER;
				}
			}
			return new JSONObject().put("RET", verifyPasses ? 0 : 1).toString();
		}
		return new JSONObject().put("RET", -1).toString();
	}

	private synchronized JSONObject createOrder(JSONObject params) throws JSONException {
		String order = String.valueOf(nextOrder++);
		JSONObject record = new JSONObject(params.toString()).put("ORDER", order);
		orders.add(record);
		JSONObject pcenter = params.optJSONObject("pcenterData");
		if (pcenter == null) {
			pcenter = new JSONObject();
		}
		String requestTo = params.optString("requestTo", "");
		JSONObject mlist = params.optJSONObject("mlist");
		JSONObject data = new JSONObject().put("ORDER", order);
		if (requestTo.startsWith("card_create_order")) {
			// MyCard / E2P card codes: the stand-in holds no valid card, so nothing is charged.
			return data.put("MSG", "fail").put("RET", 0);
		}
		if (pcenter.has("cardno")) {
			// TrueMoney cash card: no card is known here (800201), nothing is charged.
			return data.put("ErrorCode", 800201);
		}
		if ((mlist != null && mlist.has("86")) || "86".equals(params.optString("ptype"))) {
			// token SMS: the token is sent by SMS; the carrier bills nothing here.
			return data.put("status", 1).put("token", "T" + order).put("servicenum", "4541234").put("RET", 0);
		}
		String page = server == null ? payPageUrl : server.getBase() + payPageUrl;
		data.put("RET", 0).put("ErrorCode", 0).put("URL", page + "?order=" + order)
				.put("txnId", "TX" + order).put("cfmID", "C" + order);
		return data;
	}

	/** Charges the cards from the user's coins (mbycoins), chips untouched; short of coins (or signed out), flag -1. */
	private JSONObject buyCard(JSONObject params, PhpStubServer.User user) throws JSONException {
		int ddcard = params.optInt("ddcard");
		int num = Math.max(1, params.optInt("num", 1));
		long price = coinPrice(ddcard) * num;
		if (user != null && user.mbycoins >= price) {
			user.mbycoins -= price;
			for (int i = 0; i < num; i++) {
				cards(cardsBought, user.mid).add(ddcard);
			}
			return new JSONObject().put("flag", 1).put("ddcard", ddcard).put("mbycoins", user.mbycoins);
		}
		return new JSONObject().put("flag", -1).put("ddcard", ddcard).put("mbycoins", user == null ? 0 : user.mbycoins);
	}

	/**
	 * Uses one of the user's unused cards: it moves to the cards he used, and the relief card (33) pays him the
	 * relief (RoomModule.DOLE). The reply holds his money after it (mmoney) and the card (ddcard).
	 */
	private JSONObject useProperty(int ddcard, PhpStubServer.User user) throws JSONException {
		boolean owned = user != null && useCard(user.mid, ddcard);
		if (owned && ddcard == 33) {
			user.mmoney += RoomModule.DOLE;
		}
		return new JSONObject().put("result", owned ? 1 : 0).put("desc", owned ? "used" : "not owned")
				.put("mmoney", user == null ? 0 : user.mmoney).put("ddcard", ddcard);
	}

	/** A user's cards in cardsBought or cardsUsed. */
	public static List<Integer> cards(Map<Integer, List<Integer>> cards, int mid) {
		return cards.computeIfAbsent(mid, k -> Collections.synchronizedList(new ArrayList<Integer>()));
	}

	/** Uses one of the user's (mid) unused cards: it moves to the cards he used; false when he holds none. */
	public boolean useCard(int mid, int card) {
		boolean owned = cards(cardsBought, mid).remove(Integer.valueOf(card));
		if (owned) {
			cards(cardsUsed, mid).add(card);
		}
		return owned;
	}

	/** The user's unused cards as Misc.getUserField sends them (toolUnused): card id to count. */
	public String toolUnused(int mid) throws JSONException {
		JSONObject tools = new JSONObject();
		List<Integer> bought = cards(cardsBought, mid);
		synchronized (bought) {
			for (Integer card : bought) {
				tools.put(String.valueOf(card), tools.optInt(String.valueOf(card)) + 1);
			}
		}
		return tools.toString();
	}

	/**
	 * A card's coin price: an emotion pack's card the price its pack is listed at (LobbyModule's Gifts.EmotionDownload),
	 * another as the new shop's prop list gives it; the cards neither lists cost 1000.
	 */
	private static long coinPrice(int card) throws JSONException {
		JSONObject pack = LobbyModule.last == null ? null : LobbyModule.last.emotionPackOf(card);
		if (pack != null) {
			return pack.getLong("price");
		}
		JSONArray props = mall().getJSONArray("lists").getJSONArray(1);
		for (int i = 0; i < props.length(); i++) {
			if (props.getJSONObject(i).getInt("pcard") == card) {
				return props.getJSONObject(i).getJSONArray("ptype").getJSONObject(0).getLong("price");
			}
		}
		return 1000L;
	}

	private static JSONArray propRow(int card) {
		JSONArray row = new JSONArray();
		for (int i = 0; i < 15; i++) {
			row.put("");
		}
		try {
			row.put(0, String.valueOf(card)).put(1, "card " + card).put(3, "").put(10, "1").put(12, "1");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return row;
	}

	private static JSONObject mallItem(int order, int pid, double price, String name, int pcard, int... payTypes)
			throws JSONException {
		JSONArray ptype = new JSONArray();
		for (int t : payTypes) {
			ptype.put(new JSONObject().put("payType", t).put("pid", pid).put("price", price).put("proPrice", ""));
		}
		return new JSONObject().put("order", String.valueOf(order)).put("img", "").put("logo", "")
				.put("num", "100000").put("pcard", String.valueOf(pcard)).put("name", name).put("desc", name)
				.put("status", "0").put("roomOrder", String.valueOf(order)).put("ptype", ptype);
	}

	/** New shop catalogue (cat 4): list 0 chips for every pay type, list 1 props paid in coins (pid and card 14 the
	 * speaker, 2 coins each as its exchange popup counts; card 37 the kick card, 33 the relief card); Gifts.buyCard
	 * charges these prices. */
	private static JSONObject mall() throws JSONException {
		int[] all = { 2, 23, 38, 46, 47, 49, 56, 66, 86, 99, 106, 10, 1, 3, 111, 117 };
		// one chips item per pay type, priced in that pay type (the item's first pay type is the one it pays with)
		JSONArray chips = new JSONArray();
		// the E2P SMS ports take fixed amounts (49/79/99/149 THB)
		for (int t : all) {
			chips.put(mallItem(t, 1000 + t, t == 99 ? 49 : 1.99, "chips 100,000", 0, t));
		}
		JSONArray props = new JSONArray().put(mallItem(1, 201, 1000, "prop card", 31, 0)).put(mallItem(2, 14, 2, "speaker", 14, 0))
				.put(mallItem(3, 202, 1000, "kick card", 37, 0)).put(mallItem(4, 203, 1000, "relief card", 33, 0));
		return new JSONObject().put("version", "1").put("notice", "").put("labels", new JSONArray().put("chips").put("props"))
				.put("lists", new JSONArray().put(chips).put(props));
	}

	private static JSONObject getItem(int order, int pid, String price, String name, int pcard, int payType)
			throws JSONException {
		return new JSONObject().put("order", String.valueOf(order)).put("img", "").put("num", "100000")
				.put("pcard", String.valueOf(pcard)).put("name", name).put("desc", name).put("status", "0")
				.put("roomOrder", "0").put("ptype", new JSONObject().put(String.valueOf(payType),
						new JSONObject().put("pid", String.valueOf(pid)).put("price", price)));
	}

	/** Old shop catalogue: cat 4 chips and coins (Google checkout), cat 2 props paid in coins (pid 2 the ban card). */
	private static JSONObject goodsGet(int cat) throws JSONException {
		JSONArray lists = new JSONArray();
		if (cat == 2) {
			lists.put(new JSONArray().put(getItem(1, 201, "1000", "prop card", 31, 0)).put(getItem(2, 2, "1000", "ban card", 32, 0)));
		} else {
			lists.put(new JSONArray().put(getItem(1, 101, "1.99", "chips 100,000", 0, 2)))
					.put(new JSONArray().put(getItem(1, 103, "0.99", "coins 10", 1, 2)));
		}
		return new JSONObject().put("version", "1").put("notice", "").put("labels", new JSONArray().put("a").put("b"))
				.put("lists", lists);
	}

	private static JSONObject quickGoods(int payType, int pid, double price, String name) throws JSONException {
		return new JSONObject().put("name", name).put("desc", name).put("img", "").put("logo", "").put("num", 100000)
				.put("ptype", new JSONArray().put(new JSONObject().put("payType", payType).put("pid", pid)
						.put("price", price).put("proPrice", price)));
	}

	private static JSONObject pushGoods() throws JSONException {
		return new JSONObject().put("pcard", 0).put("num", 100000).put("name", "chips 100,000").put("desc", "")
				.put("img", "").put("logo", "").put("ptype", new JSONObject().put("2",
						new JSONObject().put("pid", 101).put("price", "1.99")));
	}

	private JSONArray payTypes() throws JSONException {
		String page = server == null ? payPageUrl : server.getBase() + payPageUrl;
		JSONArray plist = new JSONArray();
		int[] types = { 2, 46, 47, 99, 23, 38, 106, 56, 66, 86, 49, 10, 101, 1 };
		for (int t : types) {
			plist.put(new JSONObject().put("ptype", t).put("desc", "").put("payurl", page + "?ptype=" + t)
					.put("pimg", "").put("unit", "").put("pname", "pay " + t).put("limit", 0).put("pcode", "")
					.put("limitDes", ""));
		}
		return plist;
	}
}
