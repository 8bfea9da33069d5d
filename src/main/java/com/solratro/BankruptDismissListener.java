/*
 * Cancels the popup's countdown when its window is dismissed, so ticks stop touching its views.
 */
package com.solratro;

import android.widget.PopupWindow;

class BankruptDismissListener implements
		PopupWindow.OnDismissListener {
	final BankruptPopup popup;

	BankruptDismissListener(BankruptPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		if (popup.countDownTimer != null) {
			// 关闭倒计时
			popup.countDownTimer.cancel();
		}
	}
}
