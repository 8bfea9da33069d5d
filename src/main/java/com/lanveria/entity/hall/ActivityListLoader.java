/*
 * Fetches the list of current activities from the server, builds the gallery list from it, and
 * caches the response per user in Prefs. The cache holds three keys. huodong_mid is the owning
 * user id, huodong_version is a joined version string, and huodong_zhuanpan is the full response
 * JSON. The stored version is sent as aVersion so the server can answer with a "new" flag instead
 * of the array. In that case the cached JSON is parsed back into MessageManager.huodongRet.
 * onAfterUIRun reports huodongData's result code, which is forced to -2 whenever no activity is
 * available.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.huodong.HuodongGalleryInfo;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityListLoader extends BackgroundTask {
	PhpResult huodongData = new PhpResult();
	PhpRequest huodongDataPost = new PhpRequest();
	/**
	 * Read when the task is constructed, not when onThreadRun starts.
	 */
	String cachedMid = Prefs.getString("huodong_mid", "");
	private final TaskCallback callback;
	final HallDataLoader hall;

	ActivityListLoader(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {

		AppLog.logDebugMessage(this, "isExsitHuoDong mid:" + cachedMid);
		AppLog.logDebugMessage(this, "isExsitHuoDong UserInfo.getInstance().getMid():"
				+ MessageManager.getInstance().getMid());

		// A cache written for a different user is wiped so it is never reused. An empty cachedMid
		// skips the check entirely.
		if (!cachedMid.equals("")) {
			if (MessageManager.getInstance().getMid() != NumberUtil.getInt(cachedMid)) {
				Prefs.putString("huodong_mid", "");
				Prefs.putString("huodong_version", "");
				Prefs.putString("huodong_zhuanpan", "");
			}
		}
		// These are read after the possible wipe. After a user switch, no aVersion is sent and the
		// cached-JSON fallback gets an empty string.
		String versions = Prefs.getString("huodong_version", "");
		String jsonString = Prefs.getString("huodong_zhuanpan", "");
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("rshow", 1);
		params.put("isNew", 1);
		if (MessageManager.getInstance().getHtmlActFlag() == 1) {
			params.put("isHtmlAct", 1);
		}
		params.put("allowLottery", 1);// 支持抽奖

		params.put("allowType", "0|1|2|3");
		params.put("actVer", "2.1");
		// aVersion is sent only when a version was stored. With no stored version the server has
		// nothing to compare against.
		if (!versions.equals("")) {
			params.put("aVersion", versions);
		}
		huodongDataPost.setMode(0);
		huodongDataPost.request(huodongData, "Act.getNowAct", params, 10000);
		JSONArray json_ret = JsonUtil.getJSONArray(huodongData.json, "ret");
		List<HuodongGalleryInfo> lists = new ArrayList<HuodongGalleryInfo>();
		// Each array entry becomes a gallery item carrying only its sort value (default 0) and
		// slidesUrl (default ""). A null or empty array leaves the list empty but still published
		// below.
		if (json_ret != null && json_ret.length() > 0) {
			for (int i = 0; i < json_ret.length(); i++) {
				HuodongGalleryInfo huodongGalleryInfo = new HuodongGalleryInfo();
				JSONObject jBean = JsonUtil
						.getJSONObject(json_ret, i);
				huodongGalleryInfo.sort = JsonUtil.getInt(jBean, "sort", 0);
				huodongGalleryInfo.huodongImageURL = JsonUtil
						.getString(jBean, "slidesUrl", "");
				lists.add(huodongGalleryInfo);
			}
			Collections.sort(lists, new GallerySortComparator(this.hall));
		}
		MessageManager.getInstance().setHuodongGalleryList(lists);
		MessageManager.getInstance().huodongRet = json_ret;
		AppLog.logDebugMessage(this,
				"UserInfo.getInstance().huodongret:"
						+ MessageManager.getInstance().huodongRet);
		// A null "ret" array means the server sent no activity array. If "ret" is an object whose
		// "new" equals 1, the cached response is reused. Any other value, or a missing object,
		// marks no activity.
		if (MessageManager.getInstance().huodongRet == null) {
			AppLog.logDebugMessage(this,
					"JSONUtil.getJSONObject(huodongData.json:"
							+ JsonUtil
									.getJSONObject(huodongData.json, "ret"));
			if (JsonUtil.getJSONObject(huodongData.json, "ret") != null) {
				int a = JsonUtil.getInt(
						JsonUtil.getJSONObject(huodongData.json, "ret"),
						"new", 0);
				if (a != 1) {
					huodongData.resultCode = -2;
					LanveriaApp.getInstance().hasHuodong = false;
				} else {
					JSONObject jsonObject;
					try {
						// With an empty cached string, org.json throws JSONException here. It is
						// caught, huodongRet stays null, and the result code is left as the
						// request set it.
						jsonObject = new JSONObject(jsonString);
						AppLog.logDebugMessage(this, "jsonObject:" + jsonObject);
						MessageManager.getInstance().huodongRet = JsonUtil
								.getJSONArray(jsonObject, "ret");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				huodongData.resultCode = -2;
				LanveriaApp.getInstance().hasHuodong = false;
			}
		} else if (MessageManager.getInstance().huodongRet.length() == 0) {
			huodongData.resultCode = -2;
			LanveriaApp.getInstance().hasHuodong = false;
		} else {
			Prefs.putString("huodong_mid", MessageManager.getInstance().getMid()
					+ "");
			AppLog.logDebugMessage(this, "UserInfo.getInstance().huodongret.length():"
					+ MessageManager.getInstance().huodongRet.length());
			// One entry yields its version alone, e.g. "3". Several yield each version followed by
			// '#', e.g. "3#5#". A missing version appends the text "null".
			StringBuffer bufferVersion = new StringBuffer();
			if (MessageManager.getInstance().huodongRet.length() == 1) {
				JSONObject jsonObject = JsonUtil.getJSONObject(
						MessageManager.getInstance().huodongRet, 0);
				String version = JsonUtil.getString(jsonObject, "version",
						null);
				bufferVersion.append(version);
			} else if (MessageManager.getInstance().huodongRet.length() > 1) {
				for (int i = 0; i < MessageManager.getInstance().huodongRet.length(); i++) {
					JSONObject jsonObject = JsonUtil.getJSONObject(
							MessageManager.getInstance().huodongRet, i);
					String version = JsonUtil.getString(jsonObject,
							"version", null);
					bufferVersion.append(version + "#");
				}
			}
			AppLog.logDebugMessage(this, "isExsitHuoDong versions:" + versions);
			// The cache is rewritten when nothing was stored or the joined version differs. An
			// unchanged version leaves the stored JSON as is.
			if (!versions.equals("")) {
				if (!versions.equals(bufferVersion.toString())) {

					Prefs.putString("huodong_version",
							bufferVersion.toString());
					Prefs.putString("huodong_zhuanpan",
							huodongData.json.toString());
				}
			} else {
				AppLog.logDebugMessage(this,
						"isExsitHuoDong bufferVersion.toString():"
								+ bufferVersion.toString());
				Prefs.putString("huodong_version", bufferVersion.toString());
				Prefs.putString("huodong_zhuanpan",
						huodongData.json.toString());
			}

		}
	}

	@Override
	public void onUIBackPressed() {
		// Aborts the in-flight request before telling the callback, so a late response is not
		// processed after the abort.
		if (huodongDataPost != null) {
			huodongDataPost.abort();
		}
		callback.onAbort("");
	}

	@Override
	public void onAfterUIRun() {
		huodongData.notifyCallback(callback);
	}
}
