/*
 * Loads the logged-in user's account data. startInitLoad runs LoadInitTask behind a tips dialog,
 * and that task calls handleInitResponse only when the request returned code 0. handleInitResponse
 * passes ret.aUser to MessageManager only when aUser contains an mvars object. If ret, aUser or
 * mvars is missing, it sets resultCode to -2 instead.
 */
package com.lanveria.entity.market.alvavia;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

public class AlvaviaLoader {
	/**
	 * 初始化账户信息为登录用户信息接口
	 * 
	 * @param result loadInit请求返回的PhpResult
	 */
	final void handleInitResponse(PhpResult result) {
		JSONObject jObject;
		JSONObject aUser;
		jObject = JsonUtil.getJSONObject(result.json, "ret");
		if (jObject != null) {
			aUser = JsonUtil.getJSONObject(jObject, "aUser");
			if (aUser != null) {
				if (JsonUtil.getJSONObject(aUser, "mvars") != null) {
					// 解析我的信息aUser
					MessageManager.getInstance().applyUserInfo(aUser);
				} else {
					result.resultCode = -2;
				}
			} else {
				result.resultCode = -2;
			}
		} else {
			result.resultCode = -2;
		}
	}
	
	/**
	 * 初始化账户信息前的准备工作
	 */
	public void startInitLoad() {
		String tiptips = LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo);
		// The dialog launcher gets a null context here, and the flag is true where createOrder
		// passes false.
		TipsTaskLauncher.executeWithTips(null, tiptips, true,
				new LoadInitTask(this));
	}
}
