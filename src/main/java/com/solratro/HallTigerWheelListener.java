/*
 * Reacts to the slot popup's wheels. When the third wheel finishes, the spin result is shown. The
 * select wheel saves its chosen index through machineModel. A failed lucky wheel re-enables the
 * controls, stops auto play and opens an error popup.
 */
package com.solratro;

import android.text.TextUtils;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.tigermachine.WheelScrollListener;
import com.lanveria.entity.tigermachine.WheelView;

class HallTigerWheelListener implements WheelScrollListener {

	final HallTigerPopup popup;

	HallTigerWheelListener(final HallTigerPopup tigerPopup2) {
		popup = tigerPopup2;
	}

	@Override
	public void onSpinStarted(WheelView view) {
		if (view == popup.selectTigerWheel) {
			// While the select wheel moves, resetOnStart makes SpinStartListener reset the lever
			// instead of spinning.
			popup.resetOnStart = true;
		}
	}

	@Override
	public void onSpinFinished(WheelView view) {
		if (view == popup.tiger3Wheel) {
			popup.showSpinResult();
		} else if (view == popup.selectTigerWheel) {
			popup.defaultBetIndex = popup.selectTigerWheel.getCurrentItem();
			// A new lucky icon is sent only when the index has changed; RestoreWheelCallback rolls
			// the wheel back to lastBetIndex if the change is not accepted.
			if (popup.lastBetIndex != popup.defaultBetIndex)
				popup.machineModel.setLuckyIcon(new RestoreWheelCallback(popup),
						popup.defaultBetIndex);

			popup.resetOnStart = false;
		}
	}

	@Override
	public void onSpinFailed(WheelView view) {
		if (view == popup.luckyTigerWheel) {
			String tips = popup.machineModel.resultDesc;
			// Falls back to the network-error text when the model gives no description.
			if (TextUtils.isEmpty(tips)) {
				tips = popup.activity
						.getString(R.string.tigermachine_neterror);
			}

			popup.lagan.setLeverEnabled(true);
			popup.selectTigerWheel.setEnabled(true);

			// Makes the next DelayedCheckHandler skip its pull.
			popup.skipNextResult = true;
			popup.autoPlay = false;
			popup.checkMarkView.setVisibility(View.GONE);
			popup.activity.openPopupWindow(
					4738,
					new PopupMessage(popup.activity, tips, null));
		}
	}
}
