/*
 * Fetches user fields with Misc.getUserField and copies babyFace, mvip, mmoney, newYearFace,
 * toolUnused and mviptime into MessageManager. Both UI hooks are empty, so nothing is reported
 * back and readers rely on MessageManager holding the new values. PropListLoadTask queues it
 * through refreshUserFields after each list load.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class UserFieldsTask extends BackgroundTask {

	com.lanveria.php.PhpResult phpResult = new PhpResult();
	final PropManager manager;

	UserFieldsTask(PropManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAfterUIRun() {

	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> param = new TreeMap<String, Object>();
		param.put("uid", MessageManager.getInstance().getMid());
		param.put("fields", 4298756);
		PhpRequest phpRequest = new PhpRequest();
		phpRequest.setRetryCount(0);
		phpRequest.send(phpResult, "Misc.getUserField", param, 10 * 1000);
		if (phpResult.resultCode == 0) {
			try {
				JSONObject json = phpResult.json.getJSONObject("ret");
				String result = JsonUtil.getString(json, "result", "0");
				// Any result other than the string "1" leaves every stored field unchanged; a
				// missing result counts as "0".
				if (!result.equals("1")) {
					return;
				}
				// babyFace, mvip and mmoney are read with getString, so a missing key throws and
				// skips every later field. newYearFace, toolUnused and mviptime fall back to
				// defaults instead.
				String babyface = json.getString("babyFace");
				MessageManager.getInstance().setBabyFace(NumberUtil.getInt(babyface));
				// vip标志
				String vip = json.getString("mvip");
				MessageManager.getInstance().setMvip(NumberUtil.getInt(vip));
				// 金额
				Long money = NumberUtil
						.getLong(json.getString("mmoney"), -1L);
				// -1 is the fallback when mmoney does not parse, so in that case the stored
				// balance is kept rather than overwritten.
				if (money != -1L) {
					MessageManager.getInstance().setMmoney(money);
				}
				// 新年标志
				String newYearString = JsonUtil.getString(json,
						"newYearFace", "0");
				MessageManager.getInstance().setNewYearFace(NumberUtil.getInt(newYearString));
				// 未使用道具

				String toolUnused = JsonUtil.getString(json,
						"toolUnused", "");
				MessageManager.getInstance().setToolUnused(toolUnused);

				// This parses the value just stored, so the setter above must run first.
				MessageManager.getInstance().parseToolUnused(
						MessageManager.getInstance().getToolUnused());
				long mviptime = JsonUtil.getLong(json,
						"mviptime", 0);
				MessageManager.getInstance().setMvipTime(mviptime);

			} catch (JSONException e) {
				AppLog.logDebugTagException("LogManager", e);
			}
		}
		AppLog.logDebugTag("DEBUG", phpResult.response.toString());

	}

	@Override
	public void onUIBackPressed() {

	}

}
