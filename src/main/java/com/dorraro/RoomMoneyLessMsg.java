/*
 * When delivered, builds a RoomMoneyLessBuyGoodsPopUpWindow with the room_money_less3 text and a
 * RoomMoneyLessClickListener, which reaches the activity through this message, and opens it under
 * popup id 133.
 */
package com.dorraro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.RoomMoneyLessBuyGoodsPopUpWindow;

class RoomMoneyLessMsg extends AppMessage {

	final RoomActivity activity;

	RoomMoneyLessMsg(RoomActivity activity, int msgWhat, Object msgWhatObj) {
		super(msgWhat, msgWhatObj);
		this.activity = activity;
	}

	@Override
	public void onMsg(int msg, Object obj) {
		RoomMoneyLessBuyGoodsPopUpWindow roomLess = new RoomMoneyLessBuyGoodsPopUpWindow(
				activity, activity.getString(R.string.room_money_less3), new RoomMoneyLessClickListener(this));

		activity.openPopupWindow(133, roomLess);
	}

}
