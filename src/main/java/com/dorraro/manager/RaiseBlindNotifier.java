/*
 * Shows a toast announcing raised blinds: a localized prefix, then the room's current blind and
 * double that value, e.g. blind 50 reads "…50/100".
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.dorraro.message.RoomState;

/* 房间提醒涨盲注 */
class RaiseBlindNotifier extends AppMessage {

	final RoomExtraMessageHandler handler;

	RaiseBlindNotifier(RoomExtraMessageHandler owner, int what,
			Object obj) {
		super(what, obj);
		handler = owner;
	}

	@Override
	public void onMsg(int what, Object obj) {
		// Reads the blind when the message runs, so it shows the value stored just before posting.
		String str = handler.activity.getString(R.string.raise_blind)
				+ RoomState.getInstance().getBlind() + "/"
				+ (RoomState.getInstance().getBlind() * 2);

		LanveriaApp.getInstance().showToast(str);
	}
}
