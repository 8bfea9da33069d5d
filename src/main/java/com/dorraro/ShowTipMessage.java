/*
 * Shows the red daily-task icon only when the icon exists, tips are enabled, room mode is 0 and
 * the task is marked visible. Otherwise nothing changes; the icon is never hidden here.
 */
package com.dorraro;

import android.view.View;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

class ShowTipMessage extends AppMessage {
	final RoomStateCallback owner;

	ShowTipMessage(RoomStateCallback callback, int type, Object object) {
		super(type, object);
		this.owner = callback;
	}

	@Override
	public void onMsg(int type, Object object) {
		if (owner.activity.dailyTaskRedIcon != null && LanveriaApp.getInstance().isTipEnabled()
				&& MessageManager.getInstance().getRoomMode() == 0) {
			if (owner.activity.dailyTaskVisible) {
				owner.activity.dailyTaskRedIcon.setVisibility(View.VISIBLE);
			}
		}
	}
}
