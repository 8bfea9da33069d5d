/*
 * Makes the daily-task icon visible when it exists, tips are enabled and room mode is 0. Unlike
 * the red-icon message it does not check dailyTaskVisible, because TipVisibilityCallback checks
 * that before posting.
 */
package com.dorraro;

import android.view.View;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

class ShowViewMessage extends AppMessage {
	final TipVisibilityCallback owner;

	ShowViewMessage(TipVisibilityCallback callback, int type, Object object) {
		super(type, object);
		this.owner = callback;
	}

	@Override
	public void onMsg(int type, Object object) {
		if (owner.activity.dailyTaskIcon != null && LanveriaApp.getInstance().isTipEnabled()
				&& MessageManager.getInstance().getRoomMode() == 0) {
			owner.activity.dailyTaskIcon.setVisibility(View.VISIBLE);
		}
	}
}
