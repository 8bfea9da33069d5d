/*
 * Message that, when delivered, closes the result popup held by the given click listener. The what
 * and obj values are ignored.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class GameResultCloseMessage extends AppMessage {
	final GameResultClickListener clickListener;

	GameResultCloseMessage(GameResultClickListener clickListener, int what,
			Object obj) {
		super(what, obj);
		this.clickListener = clickListener;
	}

	@Override
	public void onMsg(int what, Object obj) {
		clickListener.resultPopup.close();
	}
}
