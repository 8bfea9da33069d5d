/*
 * Queued message that opens a small standard popup under window id 199, showing the stored text,
 * with BackPopupAltClickListener handling its buttons.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.StandardSmallPopup;

class BackPopupAltTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	BackPopupAltTask(RoomExtraMessageHandler owner, int id, Object body, String msg) {
		super(id, body);
		this.owner = owner;
		this.msg = msg;
	}

	private final String msg;

	@Override
	public void onMsg(int cmd, Object args) {
		// The second int argument is 11 here and 1 in BackPopupTask; the two tasks are otherwise
		// the same.
		owner.activity.openPopupWindow(199, new StandardSmallPopup(owner.activity, 11, msg,
				new BackPopupAltClickListener(this)));
	}
}
