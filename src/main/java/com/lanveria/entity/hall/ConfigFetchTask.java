/*
 * Fetches Misc.getConfig on the worker thread, then reports the outcome to the given callback on
 * the UI thread, unless the hall activity is finishing. When the reply holds ret.luck and its type
 * is neither empty nor "0", that luck object is handed to the callback through setData from the
 * worker thread. In that case the callback must be a JsonPopupCallback.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class ConfigFetchTask extends BackgroundTask {
	final HallDataLoader owner;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	
	ConfigFetchTask(HallDataLoader owner_in, TaskCallback callback_in) {
		owner = owner_in;
		callback = callback_in;
	}

	@Override
	public void onAfterUIRun() {
		if (owner.activity.isFinishing()) {
			return;
		}
		phpResult.deliverTo(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("isHtml", 1);
		map.put("fields", 536870912);
		post.setMode(0);
		post.execute(phpResult, "Misc.getConfig",
				map, 15000);
		if (0 == phpResult.resultCode && null != phpResult.json) {
			JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (null == ret) {
				return;
			}
			JSONObject props = JsonUtil.getJSONObject(ret, "luck");
			if (null == props) {
				return;
			}
			String type = JsonUtil.getString(props, "type", "");
			// A missing type reads as "" and is therefore treated the same as type "0": the
			// callback gets no data.
			if ("".equals(type) || "0".equals(type)) {
				return;
			}
			// the callback passed here is expected to handle the luck config
			JsonPopupCallback cb=(JsonPopupCallback)callback;
			cb.setData(props);
		}
	}

	@Override
	public void onUIBackPressed() {
		
	}

}
