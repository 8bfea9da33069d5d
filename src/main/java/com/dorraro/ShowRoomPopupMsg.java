package com.dorraro;

import com.lanveria.common.AppMessage;

/**
 * Opens the recharge popup that showBuyInInsufficient made (rechargePopup) under id 133.
 */
class ShowRoomPopupMsg extends AppMessage {

	final RoomActivity activity;

	ShowRoomPopupMsg(RoomActivity activity, int msgWhat, Object msgWhatObj) {
		super(msgWhat, msgWhatObj);
		this.activity = activity;
	}

	@Override
	public void onMsg(int msg, Object obj) {
		activity.openPopupWindow(133, activity.rechargePopup);
	}

}
