/*
 * Handles wheel events for the slot popup: lucky-wheel starts and failures, and the third symbol
 * wheel's stop, which settles the round.
 */
package com.solratro;

import android.text.TextUtils;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.tigermachine.WheelScrollListener;
import com.lanveria.entity.tigermachine.WheelView;

class TigerWheelListener implements WheelScrollListener {
	final TigerPopup host;

	TigerWheelListener(TigerPopup popup) {
		host = popup;
	}

	@Override
	public void onSpinFailed(WheelView wheel) {
		// Only a lucky-wheel failure matters, and it is silent once the popup was closed with auto
		// play on. Otherwise the controls come back, auto play is switched off and blocked, and a
		// message shows the machine's result text or, if that is empty, a network error.
		if (wheel == host.luckyWheel) {
			host.luckySpinning = false;
			if (!TigerPopup.betConfirmed) {
				String uniqueMessage = host.machineState.resultDesc;
				if (TextUtils.isEmpty(uniqueMessage)) {
					uniqueMessage = host.roomActivity.getString(R.string.tigermachine_neterror);
				}
				host.leverView.setLeverEnabled(true);
				host.selectButton.setEnabled(true);
				host.autoPlayBlocked = true;
				host.autoPlayEnabled = false;
				host.checkMark.setVisibility(View.GONE);
				host.roomActivity.openPopupWindow(4738, new PopupMessage(
						host.roomActivity, uniqueMessage, null));
			}
		}
	}

	@Override
	public void onSpinFinished(WheelView wheel) {
		if (wheel == host.tigerWheel3) {
			host.settleWin();
			host.luckySpinning = false;
		}
	}

	@Override
	public void onSpinStarted(WheelView wheel) {
		if (wheel == host.luckyWheel)
			host.luckySpinning = true;
	}
}
