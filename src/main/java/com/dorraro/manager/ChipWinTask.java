/*
 * Queued message that shows a win tip for a chip amount. It inflates the handcard_win layout and
 * notifies the room listener with false once no hand-card rounds remain. It then shows a tip toast
 * of "+$" and the abbreviated chips, placed by screen orientation.
 */
package com.dorraro.manager;

import android.view.LayoutInflater;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.dorraro.config.ChipFormatter;

class ChipWinTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	ChipWinTask(RoomExtraMessageHandler owner, int id, Object body, long chips) {
		super(id, body);
		this.owner = owner;
		this.chips = chips;
	}

	private final long chips;

	@Override
	public void onMsg(int cmd, Object args) {
		View v = LayoutInflater.from(owner.activity).inflate(R.layout.handcard_win, null);
		// A zero or negative handCardRounds both count as none left.
		if (MessageManager.getInstance().handCardRounds <= 0) {
			if (owner.activity.roomListener != null) {
				owner.activity.roomListener.onChange(false);
			}
		}
		// Portrait and landscape swap which scale function sizes each offset: portrait passes
		// scaleX(10) then scaleY(100), landscape scaleY(67) then scaleX(225).
		if (LanveriaApp.isPortrait(owner.activity)) {
			LanveriaApp.getInstance().showTipToast(3,v, "+$" + ChipFormatter.formatAbbreviated(chips),
				NumberUtil.scaleX(10),NumberUtil.scaleY(100),Boolean.valueOf(true));	
		}else {
			LanveriaApp.getInstance().showTipToast(3, v,"+$" + ChipFormatter.formatAbbreviated(chips),
				NumberUtil.scaleY(67),NumberUtil.scaleX(225),Boolean.valueOf(true));
		}
	}
}
