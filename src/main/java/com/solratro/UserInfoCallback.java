/*
 * Receives the result of the user info request started by UserInfoPopup.setValues; only success
 * does anything.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.NumberUtil;

import java.util.Map;

class UserInfoCallback implements TaskCallback {
	final UserInfoPopup popup;

	UserInfoCallback(UserInfoPopup context) {
		popup = context;
	}

	@Override
	public void onAbort(String msg) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onJsonError(String msg) {

	}

	@Override
	public void onNetWorkError(String msg) {

	}

	@Override
	public void onSucceed() {
		// setValues clears userInfo before requesting, so a null here means no data arrived and
		// the loading view stays visible.
		Map<String, String> userInfo = popup.machineData.userInfo;
		if (userInfo != null) {
			popup.setLoadingVisible(false);
			// Fields arrive as strings and are parsed with NumberUtil; mvip goes through string
			// concatenation instead of a cast, so a null becomes "null" before parsing.
			popup.fillUserInfo((String) userInfo.get("icon"),
					NumberUtil.getInt((String) userInfo.get("mgender")),
					NumberUtil.getInt((String) userInfo.get("userSkillExp")),
					NumberUtil.getInt("" + userInfo.get("mvip")),
					NumberUtil.getLong((String) userInfo.get("usermoney")),
					NumberUtil.getInt((String) userInfo.get("gameCount")),
					(String) userInfo.get("mlocation"));
		}
	}

	@Override
	public void onUserDefineError(int code, String msg) {

	}
}
