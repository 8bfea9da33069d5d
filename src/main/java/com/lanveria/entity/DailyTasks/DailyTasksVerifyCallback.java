/*
 * Links a verification window to the reward flow: committed text is resent through setMoney as the
 * verification code with the same RewardCallback, and hiding the window shows a try-again banner.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.solratro.VerifyCallback;

class DailyTasksVerifyCallback implements VerifyCallback {

	
	final RewardCallback item;
	DailyTasksVerifyCallback(RewardCallback item)
	{
		this.item = item;
	}
	
	@Override
	public void onCommit(String text) {
		item.adapter.taskManager.setMoney(item.adapter.activity, item, text);
	}
	@Override
	public void hideWindow() {
		LanveriaApp.getInstance().showBanner(item.adapter.activity.getString(R.string.try_again));
	}

}
