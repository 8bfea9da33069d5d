/*
 * Holds one slot machine session's state and starts its server requests. Public methods launch
 * background tasks through TipsTaskLauncher. Those tasks call back into the parse methods here,
 * which fill the public result fields for the caller's TaskCallback to read. Letter icon codes
 * from the server become indices 0–6 (and 7 for X in parseIcons), and iconForIndex turns an index
 * back into a letter for requests. The last icons and lucky index from a result of 1 are also kept
 * in static fields shared by all instances.
 */
package com.lanveria.entity.tigermachine;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.RoomActivity;
import com.dorraro.config.ChipFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TigerMachineData {
	/**
	 * Set only by SetLuckyIconTask from the server's result; it is -1 until then.
	 */
	public int betResult = -1;
	public long winMoney;
	/**
	 * Play outcome: DEFAULT_RESULT until a response is parsed; 1 takes the path that reads icons
	 * and money.
	 */
	public int result = 404;
	public int luckyIndex = -1;
	public String resultDesc = "";
	public int status = 0;
	/**
	 * Package access lets the tasks check isFinishing before reporting.
	 */
	LanveriaActivity activity;
	
	private int[] icons;
	public Map<String, String> userInfo;
	public List<Map<String, String>> rewardList;
	
	public List<Map<String, String>> simpleLogs;
	public List<Map<String, String>> detailLogs;
	
	private View winView;
	private String luckyIcon;
	private long availableMoney;
	/**
	 * bets keep their JSON keys as strings, while limits convert their keys to long through
	 * NumberUtil.
	 */
	private Map<String, Integer> bets;
	private Map<Long, Long> limits;
	
	public final static int DEFAULT_RESULT = 404;
	/**
	 * Static, so these outlive this instance and are shared by all instances; they are set only
	 * when a play result is 1.
	 */
	public static int[] lastIcons;
	public static int lastLuckyIndex = 0;

	public TigerMachineData(LanveriaActivity activity) {
		this.activity = activity;
	}

	/**
	 * logMode 1 fills simpleLogs from rows of [time, icons, money]; any other mode fills
	 * detailLogs from rows of [time, mid, nickname, icons, money]. Each call replaces the chosen
	 * list, and a null body leaves both lists as they were.
	 */
	void parseLogs(JSONObject body, int logMode) {
		if (body == null)
			return;
		if (logMode == 1) {
			simpleLogs = new ArrayList<Map<String, String>>();
			JSONArray logs = JsonUtil.getJSONArray(body, "logs");
			if (logs != null) {
				int size = logs.length();
				for (int i = 0; i < size; i++) {
					Map<String, String> map = new HashMap<String, String>();
					JSONArray log = JsonUtil.getJSONArrayByJOSNArray(logs, i);

					// 时间
					map.put("time", JsonUtil.getString(log, 0, ""));
					// 中奖图标
					map.put("icons", JsonUtil.getString(log, 1, ""));
					// 中奖米数
					map.put("money", JsonUtil.getLong(log, 2, 0) + "");

					simpleLogs.add(map);
				}
			}
		} else {
			detailLogs = new ArrayList<Map<String, String>>();
			JSONArray logs = JsonUtil.getJSONArray(body, "logs");
			if (logs != null) {
				int size = logs.length();
				for (int i = 0; i < size; i++) {
					Map<String, String> map = new HashMap<String, String>();
					JSONArray log = JsonUtil.getJSONArrayByJOSNArray(logs, i);

					// 时间
					map.put("time", JsonUtil.getString(log, 0, ""));
					// 用户mid
					map.put("mid", JsonUtil.getInt(log, 1, 0) + "");
					// 用户昵称
					map.put("nickname", JsonUtil.getString(log, 2, ""));
					// 中奖图标
					map.put("icons", JsonUtil.getString(log, 3, ""));
					// 中奖米数
					map.put("money", JsonUtil.getLong(log, 4, 0) + "");

					detailLogs.add(map);
				}
			}
		}
	}

	/**
	 * Every field keeps its old value when body is null.
	 */
	final void parseInitData(JSONObject body) {
		if (body == null) {
			return;
		}

		luckyIcon = JsonUtil.getString(body, "luckyIcon", "");
		availableMoney = JsonUtil.getLong(body, "availableMoney", 0);

		JSONObject jMap = JsonUtil.getJSONObject(body, "bets");
		// An absent or empty bets object keeps the previous map, which may still be null.
		if (jMap != null && jMap.length() > 0) {
			bets = new HashMap<String, Integer>();

			Iterator<?> it = jMap.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				bets.put(key, JsonUtil.getInt(jMap, key, 0));
			}
		}

		jMap = JsonUtil.getJSONObject(body, "limits");
		if (jMap != null && jMap.length() > 0) {
			limits = new HashMap<Long, Long>();

			Iterator<?> it = jMap.keys();
			while (it.hasNext()) {
				String key = (String) it.next();

				// Keys arrive as JSON strings and are converted to long here.
				limits.put(NumberUtil.getLong(key),
						JsonUtil.getLong(jMap, key, 0));
			}
		}
	}

	final void parsePlayResult(JSONObject body) {
		if (body == null) {
			return;
		}

		// A missing result reads as 0 and takes the description path.
		result = JsonUtil.getInt(body, "result", 0);
		if (result == 1) {
			luckyIndex = parseLuckyIcon(JsonUtil.getString(body, "luckyIcon",
					""));
			// Copied to the statics so the last spin's outcome is still there for a new instance.
			lastLuckyIndex = luckyIndex;
			icons = parseIcons(JsonUtil.getString(body, "icons", ""));
			lastIcons = icons;
			winMoney = JsonUtil.getLong(body, "money", 0);
		} else {
			resultDesc = JsonUtil.getString(body, "dec", "");
		}
	}

	/**
	 * Called before each spin so that leftovers from the previous result can't be read as the new
	 * one; betResult and the statics are kept.
	 */
	private void reset() {
		result = DEFAULT_RESULT;
		luckyIndex = -1;
		winMoney = 0;
		resultDesc = "";
		status = 0;
		icons = null;
	}

	public void playSlots(TaskCallback callback, int bet, boolean withOp) {
		if (activity.isFinishing()) {
			return;
		}
		reset();

		// The stat record ids depend on whether the caller is a RoomActivity and on the bet tier;
		// bets other than 1000, 20000 and 100000 end only the general record.
		if (activity instanceof RoomActivity) {
			StatUploader.endTimedRecord(11054, false);
			if (bet == 1000) {
				StatUploader.endTimedRecord(11061, false);
			} else if (bet == 20000) {
				StatUploader.endTimedRecord(11062, false);
			} else if (bet == 100000) {
				StatUploader.endTimedRecord(11063, false);
			}
		} else {
			StatUploader.endTimedRecord(11050, false);
			if (bet == 1000) {
				StatUploader.endTimedRecord(11058, false);
			} else if (bet == 20000) {
				StatUploader.endTimedRecord(11059, false);
			} else if (bet == 100000) {
				StatUploader.endTimedRecord(11060, false);
			}
		}
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new PlaySlotsTask(this, bet, withOp, callback));
	}

	/**
	 * Copies fields from the response's ret object into a new userInfo map, all as strings that
	 * default to empty. It then fetches the icon bitmap in the calling thread and caches it under
	 * its URL only when one comes back. A missing ret leaves userInfo as it was; resultFlag is not
	 * read.
	 */
	protected void parseUserInfo(PhpResult response, int resultFlag) {
		JSONObject ret = JsonUtil.getJSONObject(response.response, "ret");
		if (ret != null) {
			userInfo = new HashMap<String, String>();
			userInfo.put("name", JsonUtil.getString(ret, "mnick", ""));
			userInfo.put("usermoney", JsonUtil.getString(ret, "mmoney", ""));
			userInfo.put("gameCount", JsonUtil.getString(ret, "gameCount", ""));
			userInfo.put("icon", JsonUtil.getString(ret, "micon", ""));
			userInfo.put("mvip", JsonUtil.getString(ret, "mvip", ""));
			userInfo.put("mgender", JsonUtil.getString(ret, "mgender", ""));
			userInfo.put("userSkillExp",
					JsonUtil.getString(ret, "userSkillExp", ""));
			userInfo.put("mlocation", JsonUtil.getString(ret, "mlocation", ""));

			String iconUrl = userInfo.get("icon");
			Bitmap bm = PhpRequest.downloadBitmap(iconUrl);
			if (bm != null)
				BitmapCache.putUserBitmap(iconUrl, bm);
		}
	}

	/**
	 * One entry per character, case-sensitive: "GAX" gives [0, 6, 7]. An unknown character becomes
	 * -(position + 1), so "G?A" gives [0, -2, 6]. Null or empty input gives an empty array.
	 */
	public int[] parseIcons(String str) {
		int[] resultIcons;
		if (!TextUtils.isEmpty(str)) {
			resultIcons = new int[str.length()];
			for (int i = 0; i < resultIcons.length; i++) {
				int index;
				switch (str.charAt(i)) {
				case 'A':
					index = 6;
					break;
				case 'B':
					index = 5;
					break;
				case 'C':
					index = 4;
					break;
				case 'D':
					index = 3;
					break;
				case 'E':
					index = 2;
					break;
				case 'F':
					index = 1;
					break;
				case 'G':
					index = 0;
					break;
				case 'X':
					index = 7;
					break;
				default:
					index = -(i + 1);
					break;
				}

				resultIcons[i] = index;
			}
		} else {
			resultIcons = new int[0];
		}
		return resultIcons;
	}

	/**
	 * Case-insensitive, unlike parseIcons. Anything other than A–G, X included, gives -1, so "c"
	 * gives 4; a null argument throws.
	 */
	public int parseLuckyIcon(String luckyIcon) {
		int luckyIndex = -1;
		// 将String luckyIcon 格式化为int luckyIndex
		if (luckyIcon.equalsIgnoreCase("A")) {
			luckyIndex = 6;
		} else if (luckyIcon.equalsIgnoreCase("B")) {
			luckyIndex = 5;
		} else if (luckyIcon.equalsIgnoreCase("C")) {
			luckyIndex = 4;
		} else if (luckyIcon.equalsIgnoreCase("D")) {
			luckyIndex = 3;
		} else if (luckyIcon.equalsIgnoreCase("E")) {
			luckyIndex = 2;
		} else if (luckyIcon.equalsIgnoreCase("F")) {
			luckyIndex = 1;
		} else if (luckyIcon.equalsIgnoreCase("G")) {
			luckyIndex = 0;
		}

		return luckyIndex;
	}

	public void setLuckyIcon(TaskCallback callback, int index) {
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new SetLuckyIconTask(this, index, callback));
	}

	/**
	 * Reverse of parseLuckyIcon for 0–6: 0 gives G and 6 gives A; any other index gives an empty
	 * string.
	 */
	public String iconForIndex(int index) {
		String icon = "";

		switch (index) {
		case 0:
			icon = "G";
			break;
		case 1:
			icon = "F";
			break;
		case 2:
			icon = "E";
			break;
		case 3:
			icon = "D";
			break;
		case 4:
			icon = "C";
			break;
		case 5:
			icon = "B";
			break;
		case 6:
			icon = "A";
			break;
		}

		return icon;
	}

	/**
	 * A plain spin that never sends the op parameter.
	 */
	public void play(TaskCallback callback, int bet) {
		playSlots(callback, bet, false);
	}

	/**
	 * Shows the loading tip text while the task runs; flag and callback are passed to the task
	 * unchanged.
	 */
	public void loadWinLogs(TaskCallback callback, int flag) {
		TipsTaskLauncher.executeWithTips(activity,
				activity.getString(R.string.market_geting_data), true,
				new LogFetchTask(this, flag, callback));
	}

	/**
	 * Same pattern as loadWinLogs, but launches RewardListTask.
	 */
	public void loadDetailLogs(TaskCallback callback, int flag) {
		TipsTaskLauncher.executeWithTips(activity,
				activity.getString(R.string.market_geting_data), true,
				new RewardListTask(this, flag, callback));
	}

	/**
	 * Launched with no tip text, unlike the two log loaders above.
	 */
	public void requestLogs(TaskCallback callback, int flag) {
		TipsTaskLauncher.executeWithTips(activity, null, true,
				new UserInfoTask(this, flag, callback));
	}

	/**
	 * Replaces rewardList whenever body is non-null, leaving it empty if rewardList is absent.
	 * Each entry is a single-pair map from a reward key to its value as a double string, e.g. key
	 * to "1.5", and the list is then ordered by FloatMapComparator.
	 */
	protected void parseRewards(JSONObject body) {
		if (body == null) {
			return;
		}

		rewardList = new ArrayList<Map<String, String>>();
		JSONObject jMap = JsonUtil.getJSONObject(body, "rewardList");
		if (jMap != null && jMap.length() > 0) {
			Iterator<?> it = jMap.keys();
			while (it.hasNext()) {
				Map<String, String> map = new HashMap<String, String>();
				String key = (String) it.next();
				map.put(key, JsonUtil.getDouble(jMap, key, 0.0) + "");
				rewardList.add(map);
			}
		} else {
			// This early return skips sorting, which an empty list doesn't need.
			return;
		}
		Collections.sort(rewardList, new FloatMapComparator(this));
	}

	public void initSlots(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, true,
				new InitSlotsTask(this, callback));
	}

	public String getLuckyIcon() {
		return luckyIcon;
	}

	public long getAvailableMoney() {
		return availableMoney;
	}

	/**
	 * Null until a response with a non-empty bets object has been parsed.
	 */
	public Map<String, Integer> getBets() {
		return bets;
	}

	public Map<Long, Long> getLimits() {
		return limits;
	}

	/**
	 * Null after reset, and left null when the spin's result was not 1.
	 */
	public int[] getIcons() {
		return icons;
	}

	/**
	 * In a RoomActivity it shows only while roomShown is true; nothing shows for a zero or
	 * negative win. The layout is inflated once and then reused for every later win.
	 */
	public void showWinDialog() {
		if (activity instanceof RoomActivity) {
			if (!((RoomActivity) activity).roomShown) {
				return;
			}
		}
		if (winMoney <= 0)
			return;

		if (winView == null) {
			winView = LayoutInflater.from(activity).inflate(
					R.layout.handcard_win, null);
		}

		// Landscape and portrait pass different scaled size arguments; both show the abbreviated
		// amount with a +$ prefix.
		if (LanveriaApp.isLandscape(activity)) {
			LanveriaApp.getInstance().showTipToast(3, winView,
					"+$" + ChipFormatter.formatAbbreviated(winMoney),
					NumberUtil.scaleWidth(77), NumberUtil.scaleHeight(71), true);
		} else {
			LanveriaApp.getInstance().showTipToast(3, winView,
					"+$" + ChipFormatter.formatAbbreviated(winMoney),
					NumberUtil.scaleHeight(75), NumberUtil.scaleWidth(165), true);
		}

	}

}
