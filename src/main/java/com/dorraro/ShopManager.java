/*
 * Gathers the room screen's shop, pay and table requests. Most public methods wrap a background
 * task, launch it through TipsTaskLauncher with optional waiting text, and pass the caller's
 * TaskCallback along. It also parses server JSON for buy-in config, goods, pay lists, gag status
 * and table info, storing results in its own fields or in the MessageManager singleton. A Timer
 * reruns the config reload every 30 minutes until it is stopped. submitPayOrder and fetchMoneyInfo
 * run in the calling thread and write into the PhpResult passed in.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.encry.Md5;
import com.lanveria.entity.match.MatchInfoLoader;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.lanveria.quickpay.GoodsItem;
import com.solratro.RewardCallback;
import com.solratro.RewardClaimCallback;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopManager extends MatchInfoLoader {
	/**
	 * Set only by parsePayList when the response holds a payList array, and null until then, so
	 * getPayList callers must handle null.
	 */
	private List<Integer> payList;
	private int payEvent = 0;
	public GoodsItem selectedPayItem;
	/**
	 * Period in milliseconds: 30 * 60 * 1000 = 1800000, which is 30 minutes.
	 */
	private final int refreshPeriod = 30 * 60 * 1000;
	public static final long SECONDS_PER_DAY = 60 * 60 * 24;
	public static final long SECONDS_PER_HOUR = 60 * 60;
	public static final int SECONDS_PER_MINUTE = 60;
	/**
	 * While this is null, loadBuyinConfig fetches the config from the server; otherwise it
	 * reparses this cached object.
	 */
	JSONObject cachedConfig;
	/**
	 * Holds one map of "name" and "nul" per buy-in type. It is rebuilt as a new list on each parse
	 * and is null before the first one.
	 */
	private ArrayList<Map<String, String>> buyinList;
	/**
	 * buyinMoney and buyinMul are parallel four-slot arrays indexed 0 to 3. They keep these
	 * defaults until parseBuyinConfig overwrites them.
	 */
	private String[] buyinMoney = { "0", "0", "0", "0" };
	private int[] buyinMul = { 1, 2, 5, 10 };
	RoomActivity activity;
	/**
	 * Non-null exactly while the refresh schedule is active, which stops a second timer from being
	 * started.
	 */
	private Timer timer;

	public ShopManager(RoomActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Reads buyinType keys "1" to "7" into a fresh list, then the first four buyinMoney and
	 * buyinMul entries. Missing values fall back to "" for name, "0" for nul and money, and 1 for
	 * the multiplier.
	 */
	final void parseBuyinConfig(JSONObject json) {
		buyinList = new ArrayList<>();
		JSONObject jsonObj = JsonUtil.getJSONObject(json, "buyinType");
		JSONObject jsonSub;

		// Keys are the strings "1" through "7", so a config with more types is cut to seven.
		for (int i = 1; i <= 7; i++) {
			jsonSub = JsonUtil.getJSONObject(jsonObj, i + "");
			Map<String, String> map = new HashMap<>();
			map.put("name", JsonUtil.getString(jsonSub, "name", ""));
			map.put("nul", JsonUtil.getString(jsonSub, "nul", "0"));
			buyinList.add(map);
		}
		JSONArray jsonArray = JsonUtil.getJSONArray(json, "buyinMoney");
		// Only four slots are read to match the fixed arrays, so extra server entries are ignored.
		for (int i = 0; i < 4; i++) {
			buyinMoney[i] = JsonUtil.getString(jsonArray, i, "0");
		}
		jsonArray = JsonUtil.getJSONArray(json, "buyinMul");
		for (int i = 0; i < 4; i++) {
			buyinMul[i] = JsonUtil.getInt(jsonArray, i, 1);
		}
	}

	/**
	 * This is what ShopRefreshTask calls on each timer tick, running ConfigReloadTask with empty
	 * waiting text.
	 */
	final void reloadConfig() {
		TipsTaskLauncher.executeWithTips(activity, "", false, new ConfigReloadTask(this));
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void loadShopConfig(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, "", false, new RecomTableTask(
				this, callback));
	}

	public void loadDelayed(TaskCallback callback) {
		new ShopLoadDispatcher(this, 117, "", callback).post(1000);
	}

	public void requestDefault(TaskCallback callback) {
		// Same as sendRequest with an empty parameter map.
		sendRequest(new TreeMap<>(), callback);
	}

	public void loadAfterReset(TaskCallback callback) {
		// The mission-loaded flag is cleared before MissionListTask starts, so it reads false
		// while the list reloads.
		MessageManager.getInstance().setMissionLoaded(false);
		TipsTaskLauncher.executeWithTips(activity, null, false, new MissionListTask(
				this, callback));
	}

	public void showLoadingMarket(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity,
				activity.getString(R.string.php_loading_market), true,
				new PayPushTask(this, callback));
	}

	/**
	 * Returns the field itself, not a copy, so a caller that writes into it changes what later
	 * reads see.
	 */
	public String[] getBuyinMoney() {
		return buyinMoney;
	}

	public int[] getBuyinMul() {
		return buyinMul;
	}

	public ArrayList<Map<String, String>> getBuyinList() {
		return buyinList;
	}

	/**
	 * The first run fires at once (delay 0) and then every refreshPeriod, on the Timer's own
	 * thread rather than the UI thread. Calling this again while the timer exists does nothing.
	 */
	public void startRefreshTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new ShopRefreshTask(this), 0, refreshPeriod);
		}
	}

	/**
	 * The timer is dropped after cancel because a cancelled Timer cannot be rescheduled; the next
	 * startRefreshTimer creates a new one.
	 */
	public void stopRefreshTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Returns the lowest-numbered empty seat allowed by the room's seat state, or -1 if none is
	 * free or the state is 0. State 5 checks seats 3 to 7; 2 checks 4 and 6; 3 checks 2, 5 and 8;
	 * 4 checks 1, 4, 6 and 9; 6 skips 2, 5 and 8; 7 skips 1 and 9; 8 skips 5; any other state
	 * checks 1 to 9. Example: state 3 with seat 2 taken and seat 5 empty returns 5.
	 */
	public int findFreeSeat() {
		int seat = -1;
		if (RoomState.getInstance().getSeatState() == 5) {
			for (int i = 3; i <= 7; i++) {
				boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
				if (isEmpty) {
					seat = i;
					break;
				}
			}
		} else {
			if (RoomState.getInstance().getSeatState() == 0) {
			} else {
				if (RoomState.getInstance().getSeatState() == 2) {
					for (int i = 1; i <= 9; i++) {
						if ((i == 4) || (i == 6)) {
							boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
							if (isEmpty) {
								seat = i;
								break;
							}
						}
					}
				} else if (RoomState.getInstance().getSeatState() == 3) {
					for (int i = 1; i <= 9; i++) {
						if ((i == 2) || (i == 5) || (i == 8)) {
							boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
							if (isEmpty) {
								seat = i;
								break;
							}
						}
					}
				} else if (RoomState.getInstance().getSeatState() == 4) {
					for (int i = 1; i <= 9; i++) {
						if ((i == 1) || (i == 4) || (i == 6) || (i == 9)) {
							boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
							if (isEmpty) {
								seat = i;
								break;
							}
						}
					}
				} else if (RoomState.getInstance().getSeatState() == 6) {
					for (int i = 1; i <= 9; i++) {
						if (!((i == 2) || (i == 5) || (i == 8))) {
							boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
							if (isEmpty) {
								seat = i;
								break;
							}
						}
					}
				} else if (RoomState.getInstance().getSeatState() == 7) {
					for (int i = 1; i <= 9; i++) {
						if (!((i == 1) || (i == 9))) {
							boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
							if (isEmpty) {
								seat = i;
								break;
							}
						}
					}
				} else if (RoomState.getInstance().getSeatState() == 8) {
					for (int i = 1; i <= 9; i++) {
						if (!(i == 5)) {
							boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
							if (isEmpty) {
								seat = i;
								break;
							}
						}
					}
				} else {
					for (int i = 1; i <= 9; i++) {
						boolean isEmpty = SeatManager.getInstance().getPlayer(i) == null;
						if (isEmpty) {
							seat = i;
							break;
						}
					}
				}
			}
		}
		return seat;
	}

	public int getPayEvent() {
		return payEvent;
	}

	public List<Integer> getPayList() {
		return payList;
	}

	/**
	 * 解析获取的商品列表，存入商城商品列表
	 * 
	 * @param result
	 *            Http返回的Php处理类
	 */
	public void handleGoodsResponse(PhpResult result) {
		// 服务器异常，显示上次显示的商品
		if (result.resultCode == 0) {
			// getJSONObject("ret") throws if ret is missing, and the catch only logs, so the
			// current goods stay as they are.
			try {
				JSONObject jsonObject = new JSONObject(result
						.response);
				String goodsList = JsonUtil.getString(
						jsonObject.getJSONObject("ret"), "goodsList", "");
				if (jsonObject.getJSONObject("ret").getInt("result") == 1) {
					// Goods are replaced only when ret.result is 1. An absent goodsList arrives as
					// "", which fails to parse before the list is cleared, so the old goods
					// remain.
					parseGoodsList(goodsList);
				}
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
			}
		}
	}

	/**
	 * Shows the delivery-request waiting text while OrderRequestTask runs; note the task takes
	 * type before str.
	 */
	public void requestDelivery(int id, String str, int type, TaskCallback callback) {

		TipsTaskLauncher.executeWithTips(activity, LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo), false,
				new OrderRequestTask(this, id, type, str, callback));
	}

	/**
	 * Builds a GET URL carrying session values, a fixed PAMOUNT of 1, the order id and an MD5 sign
	 * over sitemid, id and count i. It requests the URL with a 20 * 1000 = 20000 timeout and
	 * blocks the caller until the response is in.
	 */
	public void submitPayOrder(int id, String str, int i,
			String s, PhpResult result) {
		String url = "https://pay.example/pay_order.php?sitemid="
				+ MessageManager.getInstance().getSitemid() + "&token="
				+ LanveriaApp.getInstance().getToken() + "&tokensecret="
				+ LanveriaApp.getInstance().getSessionKey() + "&id=" + id + "&count=" + i + "&PAMOUNT="
				+ 1 + "&ORDER=" + MessageManager.getInstance().getOrderId() + "&sign="
				+ Md5.hash(MessageManager.getInstance().getSitemid() + "" + id + "" + i + "" + "PAY_SIGN_KEY");
		PhpRequest phpRequest = new PhpRequest();
		phpRequest.setUrl(url);
		phpRequest.requestUrl(result, url, 20 * 1000, false);
		// Any non-zero request code becomes -3.
		if (result.resultCode != 0) {
			result.resultCode = -3;
		} else {
			// RET defaults to 0 when it is absent, which falls into the failure branch and yields
			// -3.
			JSONObject objectRet = JsonUtil.parse(result.response.toString());
			int code = JsonUtil.getInt(objectRet, "RET", 0);
			if (code == 1) {
				// The same result object is handed to fetchMoneyInfo's request.
				fetchMoneyInfo(result);
			} else {
				if (code == -1) {
					result.resultCode = -3;
				}
				result.resultCode = -3;
			}
		}
	}

	public void selectPayMethod(LanveriaActivity activity, RewardCallback callback, String s) {
		// The callback is marked -1 before the task starts, so it reads as failed unless
		// MoneySetTask sets another code.
		callback.resultCode = -1;
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new MoneySetTask(this, s, callback));
	}

	public void sendPayRequest(LanveriaActivity activity, String s, RewardClaimCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new MissionFinishTask(this, s, callback));
	}

	/**
	 * When loadMore is true the waiting text is empty; otherwise the list-getting text is shown.
	 * The passed activity, not the stored one, hosts the tips and goes to MissionQueryTask.
	 */
	public void loadListWithDialog(RoomActivity activity, TaskCallback callback,
			boolean loadMore) {
		TipsTaskLauncher.executeWithTips(activity,
				loadMore ? "" : LanveriaApp.getInstance().getString(R.string.listgetting), true,
				new MissionQueryTask(this, callback, activity));
	}

	public void sendRequest(TreeMap<String, Object> parameters, TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new GetOneGameZoneTask(this, parameters, callback));
	}

	public void loadWithFlag(boolean isFirst, TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new RoomRankTask(this, isFirst, callback));
	}

	/**
	 * Calls Misc.getUserField for the current uid with fields 4 and a 10 * 1000 timeout, running
	 * in the calling thread. MessageManager's money is updated only when ret.result is "1" and
	 * mmoney is non-zero.
	 */
	public void fetchMoneyInfo(PhpResult result) {
		TreeMap<String, Object> tm = new TreeMap<>();
		tm.put("uid", MessageManager.getInstance().getUid());
		tm.put("fields", 4);
		PhpRequest phpRequest = new PhpRequest();
		phpRequest.setMode(0);
		phpRequest.request(result, "Misc.getUserField", tm, 10 * 1000);
		if (result.resultCode == 0) {
			try {
				JSONObject jsonObject = result.json
						.getJSONObject("ret");
				String info = JsonUtil.getString(jsonObject, "result", "0");
				if (info.equals("1")) {
					// optLong gives 0 for a missing mmoney, so the next check also keeps a missing
					// field from zeroing the stored money.
					Long money = jsonObject.optLong("mmoney");
					if (money != 0) {
						MessageManager.getInstance().setMoney(money);
					}
				}
			} catch (JSONException e) {
				AppLog.logInfoTagException("LogManager", e);
			}
		}
	}

	public void refreshPayInfo(boolean selected) {
		// The quick-pay prompt is shown when selected is true or no quick-pay item exists yet. The
		// item is read afterwards and may still be null.
		if (selected || null== PayManager.getInstance().getQuickPayItem()) {
			PhpHelper.showQuickPay();
		}
		selectedPayItem = PayManager.getInstance().getQuickPayItem();
	}

	public void loadRoomInfo(RoomStateCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, "", false,
				new RewardTimerTask(this, callback));
	}

	/**
	 * With no cache, fetches the config through BuyHancardTask with the waiting text. Otherwise it
	 * reparses the cache and calls onSucceed right away in the caller's thread, which is skipped
	 * if the activity is finishing.
	 */
	public void loadBuyinConfig(String waittingMessage, TaskCallback callback) {
		if (cachedConfig == null) {
			TipsTaskLauncher.executeWithTips(activity, waittingMessage, true,
					new BuyHancardTask(this, callback));
		} else {
			parseBuyinConfig(cachedConfig);
			if (!activity.isFinishing()) {
				callback.onSucceed();
			}
		}
	}

	public void loadGoods(int type, TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new GetServersInfoTask(this, type, callback));
	}

	/**
	 * Returns false on malformed JSON. The list is cleared only after the outer object parses, so
	 * invalid text keeps the old goods. A bad entry later in the loop throws after the clear,
	 * leaving only the entries added before it.
	 */
	public boolean parseGoodsList(String goodsList) {
		JSONObject oneGoodJson;
		try {
			oneGoodJson = new JSONObject(goodsList);
			@SuppressWarnings("rawtypes")
			Iterator iterator = oneGoodJson.keys();
			String next;
			JSONArray oneGoodsObj;
			MessageManager.getInstance().getMarketGoods().clear();
			while (iterator.hasNext()) {
				next = iterator.next().toString();
				oneGoodsObj = oneGoodJson.getJSONArray(next);
				parseGoods(oneGoodsObj, next);
			}
			return true;
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
		}
		return false;
	}

	/**
	 * 解析获得的一份商品的数据
	 * 
	 * @param obj
	 *            商品相关的数组，有名字，价格等
	 * @param id
	 *            商品的id
	 */
	private void parseGoods(JSONArray obj, String id) throws JSONException {
		// Only entries whose index 6 equals 1 are added. The fields read are index 0 price, 1
		// name, 2 description and 4 image URL.
		if (obj.getInt(6) == 1) {
			com.lanveria.entity.market.MarketItem good = new com.lanveria.entity.market.MarketItem();
			good.id = NumberUtil.getInt(id);
			good.name = obj.getString(1);
			String desc = obj.getString(2);
			// The description is cut at its last '#', so "Gold pack#x" becomes "Gold pack"; with
			// no '#', the appended one makes the cut keep the whole text.
			int descLoc = desc.lastIndexOf("#");
			if (descLoc == -1) {
				desc += "#";// 防止截取是报错
				descLoc = desc.lastIndexOf("#");
			}
			good.description = desc.substring(0, descLoc);
			good.imageUrl = obj.getString(4);
			good.price = obj.getInt(0);

			MessageManager.getInstance().getMarketGoods().add(good);
		}
	}

	public void setPayEvent(int payEvent) {
		this.payEvent = payEvent;
	}

	public void loadZoneSng(TaskCallback callback, int tableMoney) {
		// ZoneSngTask requests Tables.getOneGameZoneSng for this table money.
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new ZoneSngTask(this, tableMoney, callback));
	}

	/**
	 * Stores ret.tid as the switch room id and ret.blind as the guide level, each 0 when absent.
	 * With no ret object, resultCode becomes -2 so callers see a failure.
	 */
	final void parseTableInfo(PhpResult result) {
		JSONObject oJson = JsonUtil.getJSONObject(result.json, "ret");
		if (oJson != null) {
			int tid = oJson.optInt("tid");
			int blind = oJson.optInt("blind");
			oJson.optLong("mmoney");
			MessageManager.getInstance().setSwitchRoomId(tid);
			MessageManager.getInstance().setGuideLevel(blind);
		} else {
			result.resultCode = -2;
		}
	}

	/**
	 * Each gagStatus entry's type (default 1) and countdown (default "") goes to MessageManager. A
	 * missing gagStatus array throws before the loop and is only printed.
	 */
	final void parseGagStatus(JSONObject root) {
		try {
			JSONArray gagArray = root.getJSONArray("gagStatus");
			for (int i = 0; i < gagArray.length(); i++) {
				JSONObject f = JsonUtil.getJSONObject(gagArray, i);
				int type = JsonUtil.getInt(f, "type", 1);
				String countdown = JsonUtil.getString(f, "countdown", "");
				MessageManager.getInstance().setGagStatus(type, countdown);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * payEvent defaults to 0. payList is replaced only when the array exists, so an absent array
	 * keeps the previous list or null. Unreadable entries become 0.
	 */
	final void parsePayList(JSONObject root) {
		setPayEvent(JsonUtil.getInt(root, "payEvent", 0));
		JSONArray temp = JsonUtil.getJSONArray(root, "payList");
		if (temp != null) {
			payList = new ArrayList<>();
			int len = temp.length();
			for (int i = 0; i < len; i++) {
				payList.add(JsonUtil.getInt(temp,i,0));
			}
		}
	}
}
