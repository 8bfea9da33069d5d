/*
 * Parses the hall's server replies and starts the background tasks that fetch them. Most load
 * methods hand one task, built with this loader and a callback, to TipsTaskLauncher, while
 * loadConfig and loadAvatar may start none. The parse helpers take a finished PhpResult, read its
 * ret object, and write values into MessageManager, MessageQuota, Prefs or public fields of the
 * owning HallActivity. They record most problems on the PhpResult through setErrorMessage or
 * resultCode. uploadPhoneInfo, fetchUserField and fetchBindingConf send a request and read its
 * reply within the same call.
 */
package com.lanveria.entity.hall;

import android.os.Build;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.GameConfig;
import com.lanveria.common.NetworkUtils;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.message.MessageQuota;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallDataLoader {

	/**
	 * Returned by reference from getExtraParams and emptied by clearAndLoad before its task
	 * starts, so a caller holding the map sees it cleared.
	 */
	HashMap<String, String> extraParams = new HashMap<String, String>();

	/**
	 * Put before each day-chip value, so a reward of 500 is stored as "+500".
	 */
	private final String chipPrefix = "+";

	/**
	 * Static, so one value is shared by all loader instances. Only updateShopEntry sets it: true
	 * when the shop reply's number is positive, false otherwise.
	 */
	public static boolean hasMails = false;

	/**
	 * Receives parsed data in its public fields (dayChips, regGiftItems, regGiftInfo, tips,
	 * continueState, regGiftConf) and is passed to TipsTaskLauncher by most load methods.
	 */
	HallActivity activity;
	
	public HallDataLoader(HallActivity activity){
		this.activity=activity;
	}
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_EXTRA = 1;

	/**
	 * Reads element 1 of the array under property and appends it to activity.dayChips with the
	 * plus prefix, so [x, 300] gives "+300". A missing array records an error and appends nothing.
	 * An unreadable element records an error but still appends "+0".
	 */
	private void addDayChip(PhpResult result, JSONObject root, String property) {
		JSONArray array = JsonUtil.getJSONArray(root, property);
		if (null == array) {
			result.setErrorMessage(AppInitializer.getCallerLocation()
					+ " null daychip");
			return;
		}

		int value = 0;
		try {
			value = Integer.valueOf(array.getInt(1));
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			result.setErrorMessage(AppInitializer.getCallerLocation()
					+ " parse daychipinfo");
		}
		activity.dayChips.add(chipPrefix + value);
	}

	/**
	 * Stores ret.mmoney in MessageManager only when ret.result is 1. Any other result, including a
	 * missing one that defaults to 0, sets resultCode to 1 and records no message.
	 */
	final void updateMoney(PhpResult result) {
		JSONObject obj = JsonUtil.getJSONObject(result.json, "ret");
		if (null == obj) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			return;
		}
		boolean outofdate = 1 != JsonUtil.getInt(obj, "result", 0);
		if (outofdate) {
			result.resultCode = 1;
			return;
		}
		// Long.MAX_VALUE - 5 serves as a marker default. Getting it back is treated as a missing
		// mmoney: an error is recorded and the stored money is left unchanged.
		long money = JsonUtil.getLong(obj, "mmoney", Long.MAX_VALUE - 5);
		if (Long.MAX_VALUE - 5 == money) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null money");
			return;
		}
		MessageManager.getInstance().setMmoney(money);
	}

	/**
	 * Once ret is present, ret.todayContinue picks the branch. 1 is stored in MessageManager, 0
	 * fills dayChips, and any other value does neither. The registration gift list is then
	 * handled, and continueState receives the state last.
	 */
	void parseContinueGift(PhpResult result) {
		JSONObject obj = JsonUtil.getJSONObject(result.json, "ret");
		if (null == obj) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			return;
		}
		// Defaults to 1, so a missing or non-Integer todayContinue is logged, recorded as an
		// error, and then handled like 1.
		int state = 1;
		try {
			state = (Integer) obj.get("todayContinue");
		} catch (JSONException | ClassCastException e) {
			AppLog.logErrorException(this, e);
			result.setErrorMessage(AppInitializer.getCallerLocation() + " parse ret");
		}
		activity.regGiftConf = obj.optInt("regGiftConf", 0);
		if (state == 1) {
			MessageManager.getInstance().setTodayContinue(state);
		} else if (state == 0) {

			JSONObject conf = JsonUtil.getJSONObject(obj, "thisConf");
			JSONObject mission = JsonUtil.getJSONObject(obj, "mission");
			// Without both thisConf and mission the method returns here. That skips the
			// registration gift handling and leaves continueState unchanged.
			if (null == conf || null == mission)
				return;
			try {
				// dayChips is filled in a fixed order: "+" values for keys "1" to "5" and "more"
				// (one fewer for each missing array), then the day count, mission desc, reward and
				// status.
				for (int i = 1; i <= 5; ++i) {
					String index = new StringBuilder().append(i).toString();
					addDayChip(result, conf, index);
				}
				addDayChip(result, conf, "more");

				boolean hasDays = obj.has("continuouDays");
				if (!hasDays) {
					result.setErrorMessage(AppInitializer.getCallerLocation() + " null continuouDays");
				}
				// A missing continuouDays records an error and counts as 0 days, which is stored
				// as "0".
				int days = hasDays ? (Integer) obj.get("continuouDays") : 0;
				String tips = JsonUtil.getString(obj, "tips", "");
				activity.tips = tips;
				activity.dayChips.add("" + days);
				activity.dayChips.add(mission.optString("desc", ""));
				activity.dayChips.add(mission.optString("reward", ""));
				// Status falls back to "1" when absent, while desc and reward fall back to an
				// empty string.
				activity.dayChips.add(mission.optString("status", "1"));
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
				result.setErrorMessage(AppInitializer.getCallerLocation() + " parse continuegift");
			}
		}

		// A non-empty regGiftList stores firstin (800 when absent) in Prefs and raises the
		// registration gift flag. An absent or empty list clears the flag instead.
		JSONObject reglist = JsonUtil.getJSONObject(obj, "regGiftList");
		if (null != reglist && reglist.length() > 0) {
			Prefs.putLong("newGiftBag_firstday_givemoney", obj.optInt("firstin", 800));
			MessageManager.getInstance().setRegGiftFlag(1);

			// Items are built only while regGiftItems is empty, so a repeated call appends
			// nothing. Entry i is a one-key map for key i + 2, so a three-entry list reads keys
			// "2", "3" and "4", and a missing key gives 0. If key "4" holds 1 or 3, the flag
			// raised above is cleared again.
			if (activity.regGiftItems.size() == 0) {
				for (int i = 0; i < reglist.length(); i++) {
					Map<String, Integer> map = new HashMap<String, Integer>();
					int value = reglist.optInt((i + 2) + "");
					map.put((i + 2) + "", value);
					
					if((i+2) == 4 && (value == 1 || value== 3)){
						MessageManager.getInstance().setRegGiftFlag(0);
					}
					
					activity.regGiftItems.add(map);
				}
			}
			activity.regGiftInfo.put("regGiftName", obj.optString("regGiftName"));
			activity.regGiftInfo.put("regGiftImg", obj.optString("regGiftImg"));
			activity.regGiftInfo.put("regGiftDesc", obj.optString("regGiftDesc"));
		} else { 
			
			MessageManager.getInstance().setRegGiftFlag(0);

		}

		activity.continueState = state;

	}

	/**
	 * Stores ret.aUser in MessageManager and reports to UploadReporter session 100003. A missing
	 * ret sets resultCode -2 and reports the result message. A ret without aUser changes nothing
	 * and reports nothing.
	 */
	void saveUserInfo(PhpResult result) {
		JSONObject ret = JsonUtil.getJSONObject(result.json, "ret");
		if (null == ret) {
			result.resultCode = -2;
			String message = result.message;
			UploadReporter.sessionFor(100003)
					.recordParam(100003, "ret_msg", message,
							false, 1);
			return;
		}
		JSONObject aUser = JsonUtil.getJSONObject(ret, "aUser");
		if (null != aUser) {
			MessageManager.getInstance().setUserInfo(aUser);
			UploadReporter.sessionFor(100003)
					.recordParam(100003, "ret_code", "0",
							false);

			UploadReporter.sessionFor(100003)
					.recordParam(100003, "ret_msg", "succ",
							false, 1);
		}

	}

	/**
	 * Copies noticeNum and userMessageNum (each 0 when absent) into MessageManager only when
	 * ret.result is 1. Otherwise an error is recorded and both counts keep their old values.
	 */
	void updateMessageCounts(PhpResult result) {
		JSONObject obj = JsonUtil.getJSONObject(result.json, "ret");
		if (null == obj) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			return;
		}
		boolean outofdate = 1 != JsonUtil.getInt(obj, "result", 0);
		if (outofdate) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " 0 int result");
			return;
		}
		int notices = JsonUtil.getInt(obj, "noticeNum", 0);
		int messages = JsonUtil.getInt(obj, "userMessageNum", 0);
		MessageManager instance = MessageManager.getInstance();
		instance.setSystemMessageCount(notices);
		instance.setUserMessageCount(messages);
	}

	/**
	 * Success here is errno 0, unlike the result-equals-1 check used by the other replies. A
	 * missing errno therefore counts as success, and count (0 when absent) becomes the feedback
	 * count.
	 */
	void updateCount(PhpResult result) {
		JSONObject obj = JsonUtil.getJSONObject(result.json, "ret");
		if (null == obj) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			return;
		}
		int errno = JsonUtil.getInt(obj, "errno", 0);
		if (0 != errno) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + errno
					+ " int errno");
			return;
		}
		int count = JsonUtil.getInt(obj, "count", 0);
		MessageManager instance = MessageManager.getInstance();
		instance.setFeedbackCount(count);
	}

	/**
	 * Stores wins, losses, skill experience and the game total in MessageManager, where the total
	 * is winCount + loseCount; 7 wins and 3 losses store 10 games.
	 */
	void updateWinLoss(PhpResult result) {
		JSONObject ret = JsonUtil.getJSONObject(result.json, "ret");
		if (null == ret) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + "null ret");
		}
		int code = JsonUtil.getInt(ret, "result", 0);
		if (1 != code) {
			result.resultCode = -3;
			result.message = AppInitializer.getCallerLocation() + "result != 1";
		}
		JSONObject info = JsonUtil.getJSONObject(ret, "info");
		if (null == info) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + "null info");
		}
		int winCount = JsonUtil.getInt(info, "winCount", 0);
		int loseCount = JsonUtil.getInt(info, "loseCount", 0);
		int skill = JsonUtil.getInt(info, "userSkillExp", 0);
		// Values are written only when at least one game is counted, so a reply with zero games
		// keeps the previous figures.
		if (winCount + loseCount > 0) {
			MessageManager mgr = MessageManager.getInstance();
			mgr.setWinCount(winCount);
			mgr.setLoseCount(loseCount);
			mgr.setSkillExp(skill);
			mgr.setGameCount(winCount + loseCount);
		}
	}

	/**
	 * Returns ret.online when ret.result is 1 and 0 otherwise. Only a missing ret is recorded as
	 * an error, so a returned 0 alone does not separate a failed reply from a count of zero.
	 */
	int getOnlineCount(PhpResult result) {
		int count = 0;
		JSONObject obj = JsonUtil.getJSONObject(result.json, "ret");
		if (null == obj) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
		} else {
			int errcode = JsonUtil.getInt(obj, "result", 0);
			if (errcode == 1) {
				count = JsonUtil.getInt(obj, "online", 0);
			}
		}
		return count;
	}

	/**
	 * Starts the config fetch only when pendingLoad is zero or less. Otherwise this call does
	 * nothing and does not invoke the callback.
	 */
	public void loadConfig(TaskCallback callback) {
		MessageManager mgr = MessageManager.getInstance();
		if (mgr.pendingLoad <= 0) {
			TipsTaskLauncher
					.executeWithTips(activity, "", true, new ConfigFetchTask(this, callback));
		}
	}

	/**
	 * A missing ret returns silently, keeping hasMails and the room-shop flag as they were. A
	 * positive number sets hasMails and stores the number. Zero or less only clears hasMails,
	 * leaving the stored shop number as it was.
	 */
	void updateShopEntry(PhpResult result) {
		JSONObject obj = JsonUtil.getJSONObject(result.json, "ret");
		if (null == obj) {
			return;
		}
		MessageManager instance = MessageManager.getInstance();
		int num = JsonUtil.getInt(obj, "number", 0);
		if (num > 0) {
			hasMails = true;
			instance.setShopNumber(num);
		} else {
			hasMails = false;
		}

		boolean displayRoomShop = obj.optBoolean("displayRoomShop", false);

		instance.setDisplayRoomShop(displayRoomShop);

	}

	/**
	 * Copies buy and bankruptcy settings into MessageQuota. handCardConf, bankrupt and buyConf
	 * must all be present, or an error is recorded and nothing is stored.
	 */
	void updateBuyConfig(PhpResult result) {
		JSONObject ret = JsonUtil.getJSONObject(result.json, "ret");
		if (null == ret) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			return;
		}
		JSONObject hconf = JsonUtil.getJSONObject(ret, "handCardConf");
		JSONObject bankconf = JsonUtil.getJSONObject(ret, "bankrupt");
		JSONObject buyconf = JsonUtil.getJSONObject(ret, "buyConf");
		if (null == hconf || null == bankconf || null == buyconf) {
			result.setErrorMessage(AppInitializer.getCallerLocation() + " null conf");
			return;
		}
		// hconf, bankconf and buyconf are dereferenced only after the null check above.
		int min = hconf.optInt("min", 200);
		int shownum = JsonUtil.getInt(hconf, "shownum", 0);
		JSONArray mzone = JsonUtil.getJSONArray(hconf, "mzone");
		// The first three mzone entries become the open types, each defaulting to 0.
		int[] array = new int[3];
		array[0] = JsonUtil.getInt(mzone, 0, 0);
		array[1] = JsonUtil.getInt(mzone, 1, 0);
		array[2] = JsonUtil.getInt(mzone, 2, 0);
		long remoney = JsonUtil.getInt(hconf, "remoney", 0);
		int mrate = JsonUtil.getInt(hconf, "mrate", 0);
		int buyZoom = JsonUtil.getInt(buyconf, "buyZoom", 0);
		// The default is read from MessageQuota before setTimeLimit runs, so a missing chips value
		// keeps the current limit.
		long chip = bankconf.optLong("chips", MessageQuota.getInstance().getTimeLimit());

		MessageQuota mgr = MessageQuota.getInstance();
		mgr.setMinCount(min);
		mgr.setMaxCount(buyZoom);
		mgr.setTimeLimit(chip);
		mgr.setOffset(shownum);
		mgr.setOpenTypes(array);
		mgr.setLastUpdate(remoney);
		mgr.setSortMode(mrate);

		JSONArray newtuhaoConfig = JsonUtil.getJSONArray(ret, "newtuhaoConfig");
		mgr.parseLimits(newtuhaoConfig);
	}

	public void uploadPhoto(String path) {
		TipsTaskLauncher.executeWithTips(activity, "", false, new PhotoUploadTask(this, path));
	}

	/**
	 * Sends the device hash, SIM country, model, network type and screen size to
	 * Members.setPhoneInfo. The screen size is written as width*height, e.g. "1080*1920".
	 */
	final void uploadPhoneInfo() {
		PhpRequest post = new PhpRequest();
		PhpResult result = new PhpResult();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("code", PhpRequestHelper.getInstance().macDeviceIdHash());
		params.put("country", PhoneUtils.getSimCountryIso());
		params.put("machine", Build.MODEL + "");
		params.put("resolution", ScreenUtils.getWidth() + "*"
				+ ScreenUtils.getHeight());
		params.put("network", NetworkUtils.getNetTypeName(activity));
		post.setMode(0);
		post.execute(result, "Members.setPhoneInfo", params, 10000);
		if (0 == result.resultCode) {
			JSONObject ret = JsonUtil.getJSONObject(result.json, "ret");
			if (null == ret) {
				return;
			}
		}
	}

	/**
	 * Reads face, tool and VIP fields for the current uid into MessageManager. ret and babyFace
	 * are read with throwing getters: if either is missing, the JSONException is logged and every
	 * field after it is skipped. The later fields fall back to defaults when absent.
	 */
	final void fetchUserField() {
		PhpRequest post = new PhpRequest();
		PhpResult result = new PhpResult();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// 获取用户id
		int uid = MessageManager.getInstance().getUid();
		params.put("uid", uid);
		params.put("fields", 138522624);
		post.setMode(0);
		post.execute(result, "Misc.getUserField", params, 10000);
		if (0 == result.resultCode) {
			try {
				JSONObject ret = result.json.getJSONObject("ret");
				String babyFaceImg = ret.getString("babyFace");
				int faceImg = NumberUtil.getInt(babyFaceImg);
				MessageManager.getInstance().setBabyFace(faceImg);
				String newYearFaceImg = JsonUtil.getString(ret, "newYearFace", "0");
				faceImg = NumberUtil.getInt(newYearFaceImg);
				MessageManager.getInstance().setNewYearFace(faceImg);
				String toolunused = JsonUtil.getString(ret, "toolUnused", "");
				MessageManager.getInstance().setToolUnused(toolunused);
				long vipTime = JsonUtil.getLong(ret, "mviptime", 0);
				MessageManager.getInstance().setVipTime(vipTime);
				boolean mpay = ret.optBoolean("mpay", false);
				MessageManager.getInstance().setMpay(mpay);
			} catch (JSONException e) {
				AppLog.logInfoTagException("LogManager", e);
			}
		}
	}

	/**
	 * Stores the phone-binding settings for this device hash in MessageManager. bindPop and
	 * sendSms default to 0, and sendPhone and smsContent default to empty strings.
	 */
	final void fetchBindingConf() {
		PhpRequest post = new PhpRequest();
		PhpResult result = new PhpResult();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("code", PhpRequestHelper.getInstance().macDeviceIdHash());
		post.setMode(0);
		post.execute(result, "User.bindingPhoneConf", params, 10000);
		if (0 == result.resultCode) {
			JSONObject ret = JsonUtil.getJSONObject(result.json, "ret");
			if (null == ret) {
				return;
			}
			int bindPop = ret.optInt("bindPop", 0);
			MessageManager.getInstance().setBindPop(bindPop);
			int sendSms = ret.optInt("sendSms", 0);
			String sendPhone = ret.optString("sendPhone", "");
			String smsContent = ret.optString("smsContent", "");
			MessageManager.getInstance().setSendSms(sendSms);
			MessageManager.getInstance().setSendPhone(sendPhone);
			MessageManager.getInstance().setSmsContent(smsContent);
		}
	}
	
	
	public void loadContinuousConf(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, "", true, new ContinuousConfLoader(this,callback));
	}
	
	public void loadSystemInit(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, true, new SystemInitTask(this,callback));
	}
	
	public void loadSetMoney(TaskCallback callback) {
		
		TipsTaskLauncher.executeWithTips(activity, "", false, new SetMoneyTask(this,callback));
	}
	
	public void loadNoticeCount(TaskCallback callback) {
		
		TipsTaskLauncher.executeWithTips(activity, null, false, new NoticeCountLoader(this,callback));
	}
	
	public void loadOnlineInfo(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, false, new OnlineInfoLoader(this,callback));
	}
	
	public void loadFeedbackTable(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, false, new FeedbackTableLoader(this,callback));
	}
	
	/**
	 * The task gets a null activity, unlike the other loaders, and receives the URL read here.
	 */
	public void loadAvatar(TaskCallback callback) {
		
		MessageManager instance = MessageManager.getInstance();
		String avatarUrl = instance.getAvatarUrl();
		// URLs of five characters or fewer are skipped and no task starts.
		if (avatarUrl.length() > 5) {
			TipsTaskLauncher.executeWithTips(null, "", false, new BitmapLoadTask(this,avatarUrl,instance,callback));
		}
	}
	
	public void loadUserInfo(TaskCallback callback) {
		
		TipsTaskLauncher.executeWithTips(activity, null, false, new UserInfoRefreshTask(this,callback));
	}
		
	public void loadActivityList(TaskCallback callback) {
		
		TipsTaskLauncher.executeWithTips(activity, "", false, new ActivityListLoader(this,callback));
	}
	
	/**
	 * extraParams is emptied before the button-bubble task starts, so nothing from an earlier load
	 * remains when the task begins.
	 */
	public void clearAndLoad(TaskCallback callback) {
		extraParams.clear();
		TipsTaskLauncher.executeWithTips(activity, "", false, new ButtonBubbleConfigLoader(this,callback));
	}

	/**
	 * Sets resultCode to -3 when ret is missing or ret.result is not 1. A reply with result 1
	 * leaves resultCode untouched.
	 */
	protected void checkResult(PhpResult result) {
		JSONObject ret = JsonUtil.getJSONObject(result.json, "ret");
		if (null == ret) {
			result.resultCode = -3;
		}
		int errcode = JsonUtil.getInt(ret, "result", 0);
		if (1 != errcode) {
			result.resultCode = -3;
		}
	}

	/**
	 * Parses a raw JSON string and returns its url when result is 1, or "" when url is absent. It
	 * returns null when parsing yields null or result is not 1.
	 */
	protected String parseUrl(String data) {
		JSONObject ret = JsonUtil.parse(data);
		if (null == ret) {
			return null;
		}
		int result = JsonUtil.getInt(ret, "result", 0);
		if (1 != result) {
			return null;
		}
		return JsonUtil.getString(ret, "url", "");
	}

	public HashMap<String, String> getExtraParams() {
		return extraParams;
	}

	/**
	 * Copies the mmoney value, which updateMoney stores, into the overall money figure.
	 */
	protected void syncMoney() {
		MessageManager.getInstance().setMoneyAll(
				MessageManager.getInstance().getMmoney());
	}

	public void loadEmotions() {
		TipsTaskLauncher.executeWithTips(activity, "", false, new EmotionDownloadTask(this));
	}

	public void loadSystemRefresh() {
		TipsTaskLauncher.executeWithTips(activity, "", true, new SystemRefreshTask(this));
	}

	public void loadPhoneContinuous() {
		TipsTaskLauncher.executeWithTips(activity, "", false, new PhoneContinuousTask(this));	
	}

}
