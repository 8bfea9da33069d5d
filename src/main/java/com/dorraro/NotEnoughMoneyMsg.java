/*
 * When delivered, opens a TigerRechargePopup with the guess_handcard_less_money text and the
 * room's game type under id 78341. It then resets the pay guide type to 0 and the shown flag to
 * false in MessageManager, and records the pay source through Prefs.
 */
package com.dorraro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.solratro.TigerRechargePopup;
import com.dorraro.message.RoomState;

class NotEnoughMoneyMsg extends AppMessage {

	final RoomActivity activity;

	NotEnoughMoneyMsg(RoomActivity activity, int msgWhat, Object msgWhatObj) {
		super(msgWhat, msgWhatObj);
		this.activity = activity;
	}

	@Override
	public void onMsg(int msg, Object obj) {
		String info = activity.getString(R.string.guess_handcard_less_money);
		int gameType = RoomState.getInstance().getGameType();
		TigerRechargePopup recharge = new TigerRechargePopup(activity, info,gameType,4);
		activity.openPopupWindow(78341, recharge);
		MessageManager.getInstance().payGuideType = 0;
		MessageManager.getInstance().payGuideShown = false;
		Prefs.setPaySource("猜手牌买入不足的支付引导", true,true);
	}

}
