/*
 * Queued message that opens a small standard popup under window id 199, showing the stored text,
 * with BackPopupClickListener handling its buttons.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.StandardSmallPopup;

class BackPopupTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	BackPopupTask(RoomExtraMessageHandler owner, int id, Object body, String msg) {
		super(id, body);
		this.owner = owner;
		this.msg = msg;
	}

	private final String msg;

	@Override
	public void onMsg(int cmd, Object args) {
		// Window id 199 is the same one BackPopupAltTask uses.
		owner.activity.openPopupWindow(199, new StandardSmallPopup(owner.activity, 1, msg,
				new BackPopupClickListener(this)));
	}
}
