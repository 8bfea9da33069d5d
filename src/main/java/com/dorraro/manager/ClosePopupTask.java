/*
 * Queued message that closes a popup window in the room activity. It closes either the window
 * whose id was given to the four-argument constructor, or window 144, which is guarded by
 * CardTypeIntroPopup's dismissed flag.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.CardTypeIntroPopup;

class ClosePopupTask extends AppMessage {
	final RoomMessageHandler owner;
	private int popupId;
	private boolean isMe;

	ClosePopupTask(RoomMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	/** Closes the given popup itself, e.g. the leave-or-rebuy popup 1385 after an auto rebuy. */
	ClosePopupTask(RoomMessageHandler owner, int id, Object body, boolean isMe) {
		// The shorter constructor sets up the message and owner; popupId keeps its default 0.
		this(owner, id, body);
		this.popupId = id;
		this.isMe = isMe;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		// popupId is nonzero only when the four-argument constructor got a nonzero id; the
		// three-argument one leaves it 0.
		if (popupId != 0) {
			owner.roomActivity.closePopupWindow(popupId);
			return;
		}
		// Window 144 is closed only while the flag is false; the flag is then reset to false in
		// both cases.
		if (CardTypeIntroPopup.isDismissed==false) {
			owner.roomActivity.closePopupWindow(144);
			
		}
		CardTypeIntroPopup.isDismissed= false;
	}
}
