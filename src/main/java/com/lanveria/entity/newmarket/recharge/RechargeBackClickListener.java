/*
 * Handles the recharge screen's close button. Unless payState is 1, it opens the exit popup, whose
 * answer goes to RechargeBackDialogListener. At payState 1 it calls back() at once, which returns
 * to the screen recorded in onCreate.
 */
package com.lanveria.entity.newmarket.recharge;

import android.view.Gravity;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.solratro.MarketExitPopup;

class RechargeBackClickListener implements View.OnClickListener {

    final NewMarketActivityFb activity;
    
    RechargeBackClickListener(NewMarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.payState != 1)
        {
            activity.openPopupWindow(activity.popupIdBack,
                    new MarketExitPopup(activity, activity.payManager.payChannel, "", "",
                          new RechargeBackDialogListener(this)),
                    Gravity.CENTER, 0, 0, R.style.RoomSetPopAni);
           
        }
        else
        {
           activity.back();
        }
        
    }

}
