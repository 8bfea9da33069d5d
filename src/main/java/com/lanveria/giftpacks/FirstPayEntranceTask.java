/*
 * Fetches the first-pay entrance config on a background thread and stores its two values in the
 * MessageManager singleton. The UI hooks are empty, so callers see the result only by reading
 * MessageManager afterwards.
 */
package com.lanveria.giftpacks;

import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class FirstPayEntranceTask extends BackgroundTask {

	final GiftPackManager owner;

	FirstPayEntranceTask(GiftPackManager giftPackManager) {
		owner = giftPackManager;
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		PhpResult phpResult = new PhpResult();

		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("isHtml", 1);
		map.put("fields", 1048576);
		// 加载入口
		PhpRequest phpRequest = new PhpRequest();
		phpRequest.setMode(0);
		// Uses mode 0 and a 15 000 ms timeout; on a failure code or a null response nothing below
		// runs, and previously stored values are kept.
		phpRequest.execute(phpResult, "Misc.getConfig", map, 15 * 1000);

		if (phpResult.resultCode == 0 && phpResult.response != null) {
			JSONObject retJsonObject = JsonUtil.getJSONObject(phpResult.response, "ret");
			if (retJsonObject != null) {
				JSONArray jsonArray = JsonUtil.getJSONArray(retJsonObject, "firstPayEntrance");
				// Only an array of exactly two entries is used, e.g. [3, 5] stores 3 and 5; a
				// non-numeric entry becomes 0 through optInt.
				if (jsonArray != null && jsonArray.length() == 2) {
					MessageManager.getInstance().setFirstPayEntranceFirstValue(jsonArray.optInt(0, 0));
					MessageManager.getInstance().setFirstPayEntranceSecondValue(jsonArray.optInt(1, 0));
				} else {
					// Any other shape, such as [3] or a missing key, resets both values to 0.
					MessageManager.getInstance().setFirstPayEntranceFirstValue(0);
					MessageManager.getInstance().setFirstPayEntranceSecondValue(0);
				}
			}
		}

	}

	@Override
	public void onUIBackPressed() {
	}

}
