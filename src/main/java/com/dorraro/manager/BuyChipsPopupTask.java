package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.message.MessageManager;
import com.solratro.BetPopupWindow;
import com.dorraro.message.RoomState;

/**
 * Opens buy-in popup 102 using the room's minimum and maximum buy-in, the user's money and the
 * handler's chosen empty seat.
 */
class BuyChipsPopupTask extends AppMessage {
	final RoomMessageHandler owner;
	BuyChipsPopupTask(RoomMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		owner.roomActivity.openPopupWindow(
				102, new BetPopupWindow(
						owner.roomActivity, RoomState.getInstance().getMinBuyIn(),
						RoomState.getInstance().getMaxBuyIn(), MessageManager.getInstance().getMmoney(),
						owner.emptySeatIndex));

	}
}
