/*
 * Queued message that opens popup window 222 with a guess-hand-card end tip. It picks a win text
 * with the winnings filled in or a no-win text.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.message.MessageManager;
import com.solratro.GuessHandCardTipPopup;

class GuessEndTipTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	GuessEndTipTask(RoomExtraMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		String str_buy_10_end_tips = "";
		// Only a positive guessHandcardWin counts as a win, and its value replaces "{money}", e.g.
		// 1200 puts "1200" there. Zero or a negative value picks the no-win string.
		if (MessageManager.getInstance().guessHandcardWin > 0)
			str_buy_10_end_tips = owner.activity.getString(R.string.
				guess_handcard_buy10_end_tips_win).replace("{money}", new StringBuilder(String
					.valueOf(MessageManager.getInstance().guessHandcardWin)).toString());
		else
			str_buy_10_end_tips = owner.activity.getString(R.string.
				guess_handcard_buy10_end_tips_notwin);
		owner.activity.openPopupWindow(222, new GuessHandCardTipPopup(owner.activity,3, str_buy_10_end_tips));
	}
}
