package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;
import com.solratro.ShopPopup;

class OpenPopupMsg extends AppMessage {
    final HallActivity activity;

    OpenPopupMsg(HallActivity self, int what, Object data) {
        super(what, data);
        activity = self;
    }

    @Override
    public void onMsg(int msg, Object data) {
		// Opens the shop popup with slot 200 when this message is handled.
		ShopPopup popup = new ShopPopup(activity, null, 0); 
		activity.openPopupWindow(200, popup);
    }		

}//  end of class OpenPopupMsg
