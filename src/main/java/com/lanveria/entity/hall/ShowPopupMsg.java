/*
 * Message whose handling opens a SafeUpgradePopup wired to a MoneyUpdateCallback for the activity,
 * then ends a timed stat and updates MessageManager's new-player guide step.
 */
package com.lanveria.entity.hall;

import android.view.Gravity;

import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.solratro.SafeUpgradePopup;

class ShowPopupMsg extends AppMessage {
    final HallActivity activity;

    ShowPopupMsg(HallActivity self, int what, Object data) {
        super(what, data);
        activity = self;
    }

    @Override
    public void onMsg(int msg, Object data) {
        // Opens the phone binding ("safe upgrade") popup and resets its step to 0.
        SafeUpgradePopup sd = new SafeUpgradePopup(
        				activity,
        				new MoneyUpdateCallback(activity)
        			); 
		activity.openPopupWindow(333, sd,
				Gravity.CENTER, 0, 0, true);		
		
		// Ends timed record 11139 only after the popup has been opened.
		StatUploader.endTimedRecord(11139, false);
		
		MessageManager.getInstance().setNewPlayerGuideStep(0);
    }
}
