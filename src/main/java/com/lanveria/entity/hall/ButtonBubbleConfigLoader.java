/*
 * Requests config fields 0 and 16 via Misc.getConfig. Each btnbubble entry is copied into the hall
 * loader's extraParams as a p-to-u pair. A response without a "ret" object, or without a
 * "btnbubble" array, is turned into result code -2. A non-zero code from the request itself is
 * passed through unchanged. The callback is notified only while the activity is not finishing.
 */
package com.lanveria.entity.hall;

import android.text.TextUtils;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ButtonBubbleConfigLoader extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final TaskCallback callback;
	final HallDataLoader hall;

	ButtonBubbleConfigLoader(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("fields", new int[] { 0, 16 });
		post.setMode(0);
		post.request(phpResult, "Misc.getConfig", params, 15000);
		// A resultCode of 0 with a null json skips parsing and still reports 0.
		if (phpResult.resultCode == 0) {
			if (phpResult.json != null) {
				JSONObject json_ret = JsonUtil.getJSONObject(phpResult.json,
						"ret");
				if (json_ret == null) {
					phpResult.resultCode = -2;
				} else {
					JSONArray json_config_btn = JsonUtil.getJSONArray(
							json_ret, "btnbubble");
					if (json_config_btn != null) {
						int len = json_config_btn.length();
						for (int i = 0; i < len; i++) {
							JSONObject json_tem = JsonUtil
									.getJSONObject(json_config_btn, i);
							String pString = JsonUtil.getString(json_tem,
									"p", "");
							String uString = JsonUtil.getString(json_tem,
									"u", "");
							// Entries with an empty p are skipped. An empty u is still stored, as
							// "".
							if (!TextUtils.isEmpty(pString)) {
								this.hall.extraParams.put(pString, uString);
							}

						}
					} else {
						// A missing btnbubble array counts as failure even though "ret" was
						// present.
						phpResult.resultCode = -2;
					}
				}

			}
		}
	}

	@Override
	public void onAfterUIRun() {
		// Skips the callback once the activity is finishing, and tolerates a null callback.
		if (!this.hall.activity.isFinishing()) {
			if (callback != null) {
				phpResult.notifyCallback(callback);
			}
		}
	}

	@Override
	public void onUIBackPressed() {
	}

}
