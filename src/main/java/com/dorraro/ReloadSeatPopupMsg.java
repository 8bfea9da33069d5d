package com.dorraro;

import com.lanveria.common.AppMessage;
import com.lanveria.common.utils.NumberUtil;
import com.solratro.RoomTipPopUp;

/**
 * Opens the room tip popup with an offset that depends on tipPopupMode.
 */
class ReloadSeatPopupMsg extends AppMessage {

	final RoomActivity activity;

	ReloadSeatPopupMsg(RoomActivity activity, int msgWhat, Object msgWhatObj) {
		super(msgWhat, msgWhatObj);
		this.activity = activity;
	}

	@Override
	public void onMsg(int msg, Object obj) {
		
		// Mode 0 takes x from a scaled width and y from a scaled height; other modes swap the
		// scaling axes.
		if (activity.seatPopupMode == 0) {
			activity.openPopupWindow(9438, new RoomTipPopUp(activity, true), 0, 
					NumberUtil.scaleWidth(5), NumberUtil.scaleHeight(280), false);
		} else {
			activity.openPopupWindow(9438, new RoomTipPopUp(activity, true), 0, 
					NumberUtil.scaleHeight(2), NumberUtil.scaleWidth(540), false);
		}
		
	}

}
