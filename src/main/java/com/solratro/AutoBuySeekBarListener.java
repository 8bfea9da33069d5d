/*
 * Maps the seek bar's progress onto the popup's chip range. It stores the chosen amount on the
 * shared BetPopupWindow and shows it abbreviated, with a dollar sign.
 */
package com.solratro;

import android.widget.SeekBar;

import com.dorraro.config.ChipFormatter;

/**
 * 监控seekbar
 * 
 * 
 */
class AutoBuySeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final BetPopupWindow buyInPopup;

	AutoBuySeekBarListener(BetPopupWindow buyInPopup) {
		super();
		this.buyInPopup = buyInPopup;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Each progress step is one hundredth of the span. For example, min 1000 and max 5000 give
		// 40 per step, so progress 25 yields 40*25 + 1000 = 2000 and progress 100 yields 5000.
		float chipDelta = (buyInPopup.maxChip - buyInPopup.minChip) / 100.f;
		buyInPopup.buyChipAmount = (long) (chipDelta * progress) + buyInPopup.minChip;
		buyInPopup.buyChipText.setText("$" + ChipFormatter.formatAbbreviated(buyInPopup.buyChipAmount));
	}

	public void onStartTrackingTouch(SeekBar paramSeekBar) {
	}

	public void onStopTrackingTouch(SeekBar paramSeekBar) {
		com.umeng.analytics.b.n(buyInPopup.roomActivity, "btn_autobuy", "自动买入额度调整");
	}
}
