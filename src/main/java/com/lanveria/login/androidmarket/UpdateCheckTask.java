/*
 * Runs the pre-login check in the background: it registers for push if needed, posts
 * Members.prelogin with the stored versions, and fills MarketLoginManager's update fields from the
 * reply. It also caches a splash image and two list images in Prefs, and signals the activity
 * through its handler when an update type is present. All work happens in onThreadRun; the UI and
 * back-press hooks do nothing.
 */
package com.lanveria.login.androidmarket;

import android.graphics.Bitmap;

import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LogConfig;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.GameDataStore;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class UpdateCheckTask extends BackgroundTask {

	final MarketLoginManager manager;

	PhpResult phpResult = new PhpResult();

	PhpRequest post = new PhpRequest();
	/**
	 * Read at construction and sent as webVersion; the reply's webVersion replaces it in Prefs for
	 * the next check.
	 */
	String webVersion;

	UpdateCheckTask(MarketLoginManager manager) {
		this.manager = manager;
		// 获取网页版本号
		webVersion = Prefs.getString("webversion", "");
	}

	@Override
	public void onAfterUIRun() {
		// 什么都不用做
	}

	@Override
	public void onThreadRun() {
		String regId = Prefs.getString("gcm_registered_id", "");
		// Registration is started only when no push id has been stored yet.
		if (regId == null || "".equals(regId)) {
			NumberUtil.registerGcm(manager.activity);
		}

		AppLog.logDebugTag("DEBUG", "检查更新");
		// The stored list version is sent as vers; it is updated below only after the list images
		// were fetched.
		String updateMD5 = Prefs.getString("goldbox", "");

		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("splash", 1);
		params.put("vers", updateMD5);
		params.put("type", 1);
		params.put("webVersion", webVersion);
		// 尝试发送检查更新请求
		post.setRetryCount(0);
		// Any non-zero result ends the task with no change to the manager fields.
		post.send(phpResult, "Members.prelogin", params, 5000, true);
		if (phpResult.resultCode == 0) {
			JSONObject update = JsonUtil.getJSONObject(phpResult.json,
					"update");
			// A reply lacking update or ret, or with ret.result other than 1, is marked -2 and
			// nothing is stored.
			if (update == null) {
				phpResult.resultCode = -2;
				return;
			}
			JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (ret == null) {
				phpResult.resultCode = -2;
				return;
			}
			if (JsonUtil.getInt(ret, "result", -1) != 1) {
				phpResult.resultCode = -2;
				return;
			}
			// update消息
			manager.updateType = JsonUtil.getInt(update, "type", -1);
			manager.desc = JsonUtil.getString(update, "desc", "");
			manager.updateUrl = JsonUtil.getString(update, "url", "");
			manager.webStatus = JsonUtil.getInt(ret, "webStatus", 0);
			Prefs.putString("webversion",
					JsonUtil.getString(ret, "webVersion", ""));
			// webStatus 1 enables the game data store helper.
			if (manager.webStatus == 1) {
				new GameDataStore(true).dbHelper.setEnabled(true);
			}
			// 存储闪屏图
			JSONObject splashObj = JsonUtil.getJSONObject(ret, "splashs");
			if (splashObj != null) {
				long starttime = splashObj.optLong("starttime", -1);
				long endtime = splashObj.optLong("endtime", -1);
				String imgUrl = splashObj.optString("img", "");
				int time = splashObj.optInt("time", 0);
				// The cache key joins start, end and image URL, e.g. 10, 20 and "a.png" give
				// "10#20#a.png".
				if (starttime > 0 && endtime > 0 && !imgUrl.equals("")) {
					String sName = starttime + "#" + endtime + "#" + imgUrl;
					// A bitmap already saved under that key is not downloaded again; otherwise the
					// key and display time are saved with the new image.
					Bitmap tmpBitmap = Prefs.loadBitmap(sName);
					if (tmpBitmap == null) {
						Bitmap bitmap = PhpRequest.loadBitmap(imgUrl);
						Prefs.putString("splashscreentime", sName);
						Prefs.putInt("splashscreentime" + sName, time);
						Prefs.saveBitmap(sName, bitmap);
					}
				}
			}
			// Activity-dependent steps are skipped once the activity is gone or finishing.
			if (manager.activity != null && !manager.activity.isFinishing()) {
				if (manager.updateType != -1) {
					// Message 1 tells the activity's handler that an update was reported.
					manager.activity.handler.sendEmptyMessage(1);
				}
				String md5 = ret.optString("vers", "");
				JSONObject tempJsonObj = ret.optJSONObject("list");
				if (tempJsonObj != null && !"".equals(tempJsonObj)) {
					Bitmap bit1 = PhpRequest.loadBitmap(tempJsonObj
							.optString("open"));
					if (bit1 != null) {
						// Each list image is saved both in Prefs and via LogConfig, under the
						// wazi_open or wazi_close name.
						Prefs.saveBitmap("wazi_open", bit1);
						LogConfig.saveBitmap(manager.activity, "wazi_open", bit1);
					}
					Bitmap bit2 = PhpRequest.loadBitmap(tempJsonObj
							.optString("close"));
					if (bit2 != null) {
						Prefs.saveBitmap("wazi_close", bit2);
						LogConfig.saveBitmap(manager.activity, "wazi_close",
								bit2);
					}
					Prefs.putString("goldbox", md5);
				}
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		// 不做任何事
	}
}
