/*
 * Message whose handling opens a new NewGiftBagPopup over the hall through openPopupWindow with id
 * 200.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;
import com.solratro.NewGiftBagPopup;

class OpenPopupMsg extends AppMessage {
    final HallActivity activity;

    OpenPopupMsg(HallActivity self, int what, Object data) {
        super(what, data);
        activity = self;
    }

    @Override
    public void onMsg(int msg, Object data) {
		NewGiftBagPopup popup = new NewGiftBagPopup(activity, null, 0); 
		activity.openPopupWindow(200, popup);
    }		

}//  end of class OpenPopupMsg
