/*
 * Shows gameData's mmoney plus each tick's change m, and skips sums that are not positive.
 */
package com.lanveria.entity.hall;

import com.solratro.TickListener;

/**
 * 金币流水回调
 * 
 */
class MoneyChangeListener implements TickListener {
	final HallActivity activity;
	
	MoneyChangeListener(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void onTick(long m) {
		// With m = -500 and 300 stored, the sum -200 clamps to 0 and the text keeps its old value.
		m += activity.gameData.getMmoney();
		long money = m > 0 ? m : 0;
		if (money > 0) {
			activity.setMoneyText(money);
		}
	}
}
