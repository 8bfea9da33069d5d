package com.lanveria.entity.market.mol;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * One click handler for both amount sets and the two currency tabs. An amount click stores its
 * value in price or coinAmount, clears its own set and re-checks the clicked button, so one stays
 * checked per set. A tab click swaps the highlight and which area is visible; BuyButtonListener
 * and PayResultListener later read that visibility. Switching tabs keeps both stored amounts. For
 * example, picking coinButton300, then the game tab, then the Lanveria tab leaves coinAmount at
 * 300.
 */
class OptionClickListener implements View.OnClickListener {
	final MolActivity activity;
	
	OptionClickListener(MolActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The radioButton branches only change price; the coinButton branches further down only
		// change coinAmount.
		if (v == (activity.radioButton50)) {
			activity.price = 50;
			activity.clearRadioGroup(1);
			activity.radioButton50.setChecked(true);
		} else if (v == (activity.radioButton100)) {
			activity.price = 100;
			activity.clearRadioGroup(1);
			activity.radioButton100.setChecked(true);
		} else if (v == (activity.radioButton300)) {
			activity.price = 300;
			activity.clearRadioGroup(1);
			activity.radioButton300.setChecked(true);
		} else if (v == (activity.radioButton500)) {
			activity.price = 500;
			activity.clearRadioGroup(1);
			activity.radioButton500.setChecked(true);
		} else if (v == (activity.radioButton1000)) {
			activity.price = 1000;
			activity.clearRadioGroup(1);
			activity.radioButton1000.setChecked(true);
		} else if (v == (activity.coinButton50)) {
			activity.coinAmount = 50;
			activity.clearRadioGroup(2);
			activity.coinButton50.setChecked(true);
		} else if (v == (activity.coinButton100)) {
			activity.coinAmount = 100;
			activity.clearRadioGroup(2);
			activity.coinButton100.setChecked(true);
		} else if (v == (activity.coinButton300)) { 
			activity.coinAmount = 300;
			activity.clearRadioGroup(2);
			activity.coinButton300.setChecked(true);
		} else if (v == (activity.coinButton500)) {
			activity.coinAmount = 500;
			activity.clearRadioGroup(2);
			activity.coinButton500.setChecked(true);
		} else if (v == (activity.coinButton1000)) {
			activity.coinAmount = 1000;
			activity.clearRadioGroup(2);
			activity.coinButton1000.setChecked(true);
		} else if (v == (activity.lanveriaCoinView)) {
			activity.lanveriaCoinView.setBackgroundResource(R.drawable.common_shangba_banner);
			activity.gameCoinView.setBackgroundDrawable(null);
			activity.radioArea.setVisibility(View.VISIBLE);
			activity.radioArea2.setVisibility(View.GONE);
		} else if (v == (activity.gameCoinView)) {
			activity.lanveriaCoinView.setBackgroundDrawable(null);
			activity.gameCoinView.setBackgroundResource(R.drawable.common_shangba_banner);
			activity.radioArea.setVisibility(View.GONE);
			activity.radioArea2.setVisibility(View.VISIBLE);
		}
	}
	
}
