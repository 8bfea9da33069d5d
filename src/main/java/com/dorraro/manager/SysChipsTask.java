package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.solratro.StandardSmallPopup;

/**
 * Shows popup 199 with the system chip text followed by "$" and the amount, for example "$200".
 * args must be an Integer.
 */
class SysChipsTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	SysChipsTask(RoomExtraMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		String rew = "$" + (Integer) args;
		owner.activity.openPopupWindow(199, new StandardSmallPopup(owner.activity, 1, LanveriaApp
				.getInstance().getString(R.string.sys_to_user_chip) + rew,
				new SysToUserChipClickListener(this)));
	}
}
