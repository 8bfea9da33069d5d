package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

/**
 * Handles the lottery award request's outcome on the wheel popup. Each error path stops the wheel,
 * enables the start button again and shows a message: network errors get the network error text,
 * the rest get the no-reward text.
 */
class LotteryAwardCallback implements TaskCallback {
	final LotteryPopup popup;
	LotteryAwardCallback(LotteryPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAbort(String str) {
		// The null check protects only the wheel; the button and activity are used inside the
		// block, after the check.
		if(popup.zhuanPanView != null) {
			popup.zhuanPanView.stopRotate();
			popup.choujiang_anniu.setEnabled(true);
			LanveriaApp.getInstance().showPopupMessage(popup.activity.getString(R.string.noreward));
		}
	}

	@Override
	public void onFailed() {
		if(popup.zhuanPanView != null) {
			popup.zhuanPanView.stopRotate();
			popup.choujiang_anniu.setEnabled(true);
			LanveriaApp.getInstance().showPopupMessage(popup.activity.getString(R.string.noreward));
		}
	}

	@Override
	public void onJsonError(String str) {
		if(popup.zhuanPanView != null) {
			popup.zhuanPanView.stopRotate();
			popup.choujiang_anniu.setEnabled(true);
			LanveriaApp.getInstance().showPopupMessage(popup.activity.getString(R.string.noreward));
		}
	}

	@Override
	public void onNetWorkError(String str) {
		if(popup.zhuanPanView != null) {
			popup.zhuanPanView.stopRotate();
			popup.choujiang_anniu.setEnabled(true);
			LanveriaApp.getInstance().showPopupMessage(popup.activity.getString(R.string.network_err));
		}
	}

	@Override
	public void onSucceed() {
		// On success the position is stored as a string prize id and the wheel is not stopped
		// here. A status of 0 or less, or the default pos of -1, stops the wheel and shows the
		// no-reward message instead.
		if(popup.status > 0 && popup.pos >= 0) {
			MessageManager.getInstance().lotteryPrizeId = popup.pos +"";
		}else{
			if(popup.zhuanPanView != null) {
				popup.zhuanPanView.stopRotate();
				LanveriaApp.getInstance().showPopupMessage(popup.activity.getString(R.string.noreward));
			}
		}
		// After any successful response, whether or not it won, further draws are turned off and
		// the button stays disabled.
		MessageManager.getInstance().canLottery = false;
		popup.choujiang_anniu.setEnabled(false);
	}

	@Override
	public void onUserDefineError(int result, String str) {
		if(popup.zhuanPanView != null) {
			popup.zhuanPanView.stopRotate();
			popup.choujiang_anniu.setEnabled(true);
			LanveriaApp.getInstance().showPopupMessage(popup.activity.getString(R.string.noreward));
		}
	}
}
