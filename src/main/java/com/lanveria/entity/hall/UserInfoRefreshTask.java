/*
 * Fetches selected user fields with Misc.getUserField for the current mid. When the reply's "ret"
 * object has result "1", it updates mmoney, mvip, babyFace and userSkillExp in MessageManager. The
 * callback always receives the request's result code, even when result is not "1" and nothing was
 * updated.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class UserInfoRefreshTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	private final TaskCallback callback;
	final HallDataLoader hall;

	UserInfoRefreshTask(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("uid", MessageManager.getInstance().getMid());
		params.put("fields", 7172);
		final PhpRequest post = new PhpRequest();
		post.setMode(0);
		post.request(phpResult, "Misc.getUserField", params, 10000);
		if (phpResult.resultCode == 0) {
			// 0为成功
			JSONObject json = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (json != null) {
				// A missing result defaults to "0", so only an explicit "1" applies the update.
				String result = JsonUtil.getString(json, "result", "0");
				if (result.equals("1")) {
					String money = JsonUtil.getString(json, "mmoney", "");
					if (money != null) {
						Long moneyL = NumberUtil.getLong(money, -1L);
						// An unparsable mmoney leaves the stored money untouched rather than
						// overwriting it with 0. A 0 that the server sends is stored.
						if (moneyL != -1L) {
							MessageManager.getInstance().setMmoney(moneyL.longValue());
						}
						// The remaining fields are always written, using defaults when absent. A
						// missing mvip sets 0, a missing babyFace parses "0", and a missing
						// userSkillExp sets 0.
						MessageManager.getInstance().setMvip(
								JsonUtil.getInt(json, "mvip", 0));

						String face = JsonUtil.getString(json, "babyFace", "0");
						MessageManager.getInstance().setBabyFace(
								NumberUtil.getInt(face));
						int usk = JsonUtil.getInt(json, "userSkillExp", 0);
						MessageManager.getInstance().setUserSkillExp(usk);

					}
				}
			}
		}
	}

	@Override
	public void onAfterUIRun() {
		// Reports only the transport-level result code. A "result" other than "1" still looks like
		// success to the callback.
		phpResult.notifyCallback(callback);
	}

	@Override
	public void onUIBackPressed() {
	}
}
