/*
 * On its message, asks the owning drawer's activity to close popup window 103, the id
 * PopupRequestMessage opens.
 */
package com.dorraro.surface.land;

import com.lanveria.common.AppMessage;

class PopupCloseMessage extends AppMessage{
	final LandTableDrawer owner;

	PopupCloseMessage(LandTableDrawer owner, int i, Object j) {
		super(i, j);
		this.owner = owner;
	}

	@Override
	public void onMsg(int i, Object j) {
		owner.activity.closePopupWindow(103);
	}
}
