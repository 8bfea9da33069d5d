package com.lanveria.entity.hall;

import com.lanveria.entity.pushpay.PopupListener;
import com.solratro.NotifyingPopup;

/**
 * 推送支付弹窗监听
 * 
 */
class PushPayListener implements PopupListener {
	final HallActivity activity;

	PushPayListener(HallActivity hallActivity) {
		activity = hallActivity;
	}

	@Override
	public void showPopup(NotifyingPopup popup) {
		activity.openPopupWindow(HallActivity.POPUP_PUSH_ID, popup);
	}
}
