/*
 * Turns the give-chips slider position into a chip amount on the parent popup. It stores the
 * amount in chipAmount and shows it in chipGiveTextView. The amount is progress times chipScale,
 * truncated to int, with a floor of 1.
 */
package com.solratro;

import android.widget.SeekBar;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.login.LoginMethod;
import com.umeng.analytics.b;

class ChipSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final PlayerInfoPopupWindow parent;

	ChipSeekBarListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress,
			boolean fromUser) {
		// hasPending limits the b.n call to the first change after the flag was set.
		if (parent.hasPending) {
			b.n(
					parent.roomActivity, "game_chouma", "送筹码滑动条");

			parent.hasPending = false;
		}
		AppLog.logDebugMessage(this, "onProgressChanged progress:" + progress
				+ " 结果:" + parent.chipScale);
		String s;
		// Example: chipScale 0.5 and progress 1 give 0, so the amount becomes 1 rather than 0.
		if ((int)(parent.chipScale * progress) == 0) {
			parent.chipAmount = 1;
			parent.chipGiveTextView.setText("1");
		} else {
			if (LanveriaApp.getLoginMethod() == LoginMethod.FB_ID
					|| LanveriaApp.getLoginMethod() == LoginMethod.FB_VN) {
				parent.chipAmount = (int) (parent.chipScale * progress);
				// For FB logins, amounts above 1000 are shown in thousands using integer division:
				// 2500 shows "2K", while exactly 1000 shows "1000".
				if (parent.chipAmount > 1000)
					s = new StringBuilder(String.valueOf(parent.chipAmount / 1000)).append("K").toString();
				else
					s = new StringBuilder(String.valueOf(parent.chipAmount)).toString();
				parent.chipGiveTextView.setText(s);
			} else {
				parent.chipAmount = (int) (parent.chipScale * progress);
				parent.chipGiveTextView.setText(new StringBuilder(String
						.valueOf((int) (parent.chipScale * progress))).toString());
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
