package com.dorraro;

import com.lanveria.common.AppMessage;
import com.lanveria.common.utils.NumberUtil;
import com.solratro.TigerPopup;

/**
 * Opens the item popup with an offset that depends on itemPopupMode.
 */
class ReloadTigerPopupMsg extends AppMessage {

	final RoomActivity activity;

	ReloadTigerPopupMsg(RoomActivity activity, int msgWhat, Object msgWhatObj) {
		super(msgWhat, msgWhatObj);
		this.activity = activity;
	}

	@Override
	public void onMsg(int msg, Object obj) {
	
		// Mode 0 takes x from a scaled width and y from a scaled height; other modes swap the
		// scaling axes.
		if (activity.popupMode == 0) {
			activity.openPopupWindow(6648, new TigerPopup(activity, activity.blindPopupFlag), 0, 
					NumberUtil.scaleWidth(6), NumberUtil.scaleHeight(213), false);
		} else {
			activity.openPopupWindow(6648, new TigerPopup(activity, activity.blindPopupFlag), 0, 
					NumberUtil.scaleHeight(95), NumberUtil.scaleWidth(185), false);
		}
	}

}
