package com.solratro;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.message.MessageManager;

/**
 * Start button handler: it disables the button, restarts the wheel and resets its parameters,
 * clears the prize id left from any earlier draw, then requests the award with a
 * LotteryAwardCallback.
 */
class LotteryStartListener implements View.OnClickListener {
	final LotteryPopup popup;
	LotteryStartListener(LotteryPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.choujiang_anniu.setEnabled(false);
		popup.zhuanPanView.stopRotate();
		popup.zhuanPanView.startRotate();
		popup.zhuanPanView.initParams();
		// Cleared before the request; LotteryAwardCallback.onSucceed sets it only on a winning
		// result.
		MessageManager.getInstance().lotteryPrizeId=null;
		TaskCallback taskCallback = new LotteryAwardCallback(popup);
		popup.runAward(taskCallback);
	}
}
