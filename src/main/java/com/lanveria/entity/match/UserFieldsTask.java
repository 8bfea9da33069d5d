/*
 * Fetches the current user's profile fields through Misc.getUserField, sending the user id and a
 * fixed field mask, with a 10 second timeout. The values are copied into the MessageManager
 * singleton. State changes only when the code is zero and ret.result equals "1". The UI-thread
 * step does nothing, so other code sees the result only through MessageManager.
 */
package com.lanveria.entity.match;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.AppLog;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class UserFieldsTask extends BackgroundTask {

	PhpResult phpResult = new PhpResult();
	final ChangeIntegralAdapter adapter;

	UserFieldsTask(ChangeIntegralAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onThreadRun() {

		int uid = MessageManager.getInstance().getUserId();
		TreeMap<String, Object> paramsMap = new TreeMap<String, Object>();
		paramsMap.put("uid", uid);
		paramsMap.put("fields", 4298756);
		PhpRequest pr = new PhpRequest();
		pr.setRequestMode(0);
		pr.request(phpResult, "Misc.getUserField",
				paramsMap, 10000);
		if (phpResult.resultCode == 0) {

			try {
				JSONObject jsonObj = phpResult.json.getJSONObject("ret");

				// 成功获取用户个人资料
				if (JsonUtil.getString(jsonObj, "result", "0")
						.equals("1")) {

					// babyFace, mvip and mmoney are read with getString, so a missing key throws
					// and skips every update after it. Values stored before that point stay set.
					String eyesStatus = jsonObj.getString("babyFace");
					MessageManager.getInstance().setBabyFace(
							NumberUtil.getInt(eyesStatus));
					String musketeer = jsonObj.getString("mvip");
					MessageManager.getInstance().setMvip(
							NumberUtil.getInt(musketeer));
					String money = jsonObj.getString("mmoney");
					Long coins = NumberUtil
							.getLong(money, -1L);
					// A money value that is no number leaves the stored balance unchanged. A 0 is stored.
					if (coins.longValue() != -1L)
						MessageManager.getInstance().setMoney(coins);

					// newYearFace, toolUnused and mviptime are read through JsonUtil with fallback
					// values, not with getString.
					String midsummerFace = JsonUtil.getString(
							jsonObj, "newYearFace", "0");
					MessageManager.getInstance().setNewYearFace(
							NumberUtil.getInt(midsummerFace));

					// 解析道具
					String tls = JsonUtil.getString(jsonObj,
							"toolUnused", "");
					MessageManager.getInstance().setToolUnused(tls);
					// The tool string is stored first and then read back from MessageManager for
					// updateTools, so the parse uses the stored value.
					MessageManager.getInstance().updateTools(MessageManager.getInstance().getToolUnused());

					// 解析 mvip 时长
					long redfiguretime = JsonUtil.getLong(jsonObj,
							"mviptime", 0);
					MessageManager.getInstance().setMvipTime(redfiguretime);
				} else {
					// A result other than "1" returns here and skips the debug log at the end.
					return;
				}

			} catch (JSONException e) {
				AppLog.logInfoTagException("LogManager", e);
			}

		}
		// Runs after success, after a non-zero code and after a logged JSON error alike.
		AppLog.logDebugTag("DEBUG", phpResult.response.toString());
	}

	@Override
	public void onAfterUIRun() {

	}

	@Override
	public void onUIBackPressed() {

	}

}
