/*
 * Message that, when delivered, runs a PlayRewardTask for the given reward type through
 * TipsTaskLauncher with empty tips text, passing itself so the task can reach the activity.
 */
package com.dorraro;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;

class ClaimRewardMsg extends AppMessage {

	final RoomActivity activity;
	private final int type;

	ClaimRewardMsg(RoomActivity activity, int msgWhat, Object msgWhatObj,
			int type) {
		super(msgWhat, msgWhatObj);
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onMsg(int msg, Object obj) {
		TipsTaskLauncher.executeWithTips(activity, "", false,
				new PlayRewardTask(this, type));
	}

}
