/*
 * Click callback for the not-enough-money popup. Choice 0 sets exitAction to 2, calls onEnterRoom
 * and sets the pay source; choice 1 sets exitAction to 0 and calls onEnterRoom; other values do
 * nothing.
 */
package com.dorraro;

import com.lanveria.common.ClickCallback;
import com.lanveria.message.MessageManager;

class RoomMoneyLessClickListener implements ClickCallback {

	final RoomMoneyLessMsg owner;

	RoomMoneyLessClickListener(RoomMoneyLessMsg owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int id, int clickType) {
		if (clickType == 0) {
			owner.activity.exitAction = 2;
			owner.activity.onEnterRoom();
			MessageManager.getInstance().paySource = "房间内坐下时";
		}else if (clickType == 1) {
			owner.activity.exitAction = 0;
			owner.activity.onEnterRoom();
		}
	
	}

}
