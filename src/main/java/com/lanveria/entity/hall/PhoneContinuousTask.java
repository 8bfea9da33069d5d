/*
 * Calls Members.phoneContinuous with test set to 0. On success it adds the "money" value from the
 * "ret" object to the locally held money. It takes no callback, so the caller learns nothing of
 * the outcome.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PhoneContinuousTask extends BackgroundTask {

	PhpResult result = new PhpResult();
	PhpRequest post = new PhpRequest();
	final HallDataLoader hall;

	PhoneContinuousTask(HallDataLoader hallDataLoader) {
		this.hall = hallDataLoader;
	}

	@Override
	public void onAfterUIRun() {

	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();

		post.setMode(0);
		params.put("test", 0);
		post.request(result, "Members.phoneContinuous", params, 10000);

		if (result.resultCode == 0) {
			JSONObject order = JsonUtil.getJSONObject(result.json,
					"ret");
			if (order != null) {
				// A missing money field defaults to 0, leaving the total unchanged. For example,
				// money 500 on a stored 1200 gives 1700.
				long money = JsonUtil.getLong(order, "money", 0);
				MessageManager.getInstance().setMoney(money
						+ MessageManager.getInstance().getMoney());
			}

		}

	}

	@Override
	public void onUIBackPressed() {
	}

}
