/*
 * Handles the exit popup. Button 1 logs a leave statistic and returns through back(). Any other
 * button opens a confirmation popup with the makesure_to_pay text, whose answer goes to
 * RechargeBuyDialogListener.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.solratro.StandardBigPopup;

class RechargeBackDialogListener implements ClickCallback {

    final RechargeBackClickListener clickListener;

    RechargeBackDialogListener(RechargeBackClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(int id, int buttonId) {
        if (buttonId == 1) {// 离开
            StatUploader.addTimedRecord(23004, false, "点击离开次数=1");
            clickListener.activity.back();
         
        } else {// 立即购买
            // The confirmation uses id popupIdPay; RechargeBuyDialogListener reaches the activity
            // through this listener's clickListener.
            clickListener.activity.openPopupWindow(clickListener.activity.popupIdPay,
                    new StandardBigPopup(clickListener.activity, 3, "", "",
                    		clickListener.activity.getString(R.string.makesure_to_pay),
                            new RechargeBuyDialogListener(this)));
           
        }
        
        
    }

}
