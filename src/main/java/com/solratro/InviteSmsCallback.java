/*
 * On success, shows the invite reward tip in the share window; every failure callback is left
 * empty.
 */
package com.solratro;

import android.text.Html;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.NumberUtil;

class InviteSmsCallback implements TaskCallback {
	final ShareWindow owner;

	InviteSmsCallback(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void onSucceed() {
		// The middle figure is inviteNum times inviteMoney, e.g. 3 and 500 give 1500, shown in its
		// own color between the two tip texts.
		owner.tipsText.setText(Html
				.fromHtml(owner.buildColoredText(
						owner.inviteTipTexts[0],
						"#81C6FF",
						((NumberUtil.getInt(owner.inviteManager.inviteNum) * NumberUtil
								.getInt(owner.inviteManager.inviteMoney))) + "",
								"#D7992D", owner.inviteTipTexts[1], "#81C6FF")));
	}

	@Override
	public void onJsonError(String c) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onNetWorkError(String c) {

	}

	@Override
	public void onAbort(String c) {

	}

	@Override
	public void onUserDefineError(int code, String c) {

	}

}
