package com.lanveria.entity.hall;

import android.view.Gravity;

import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.solratro.MessageDialogPopup;

class ShowPopupMsg extends AppMessage {
    final HallActivity activity;

    ShowPopupMsg(HallActivity self, int what, Object data) {
        super(what, data);
        activity = self;
    }

    @Override
    public void onMsg(int msg, Object data) {
        // Opens the new player guide popup and resets its step to 0.
        MessageDialogPopup sd = new MessageDialogPopup(
        				activity,
        				new TeachDialogListener(activity)
        			); 
		activity.openPopupWindow(333, sd,
				Gravity.CENTER, 0, 0, true);		
		
		StatUploader.endTimedRecord(11139, false);
		
		MessageManager.getInstance().setNewPlayerGuideStep(0);
    }
}
