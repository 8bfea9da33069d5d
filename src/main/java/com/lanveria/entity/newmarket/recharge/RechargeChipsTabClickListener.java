/*
 * Handles the chips tab. It draws chips as selected and coins as unselected, logs a tab statistic,
 * then sets tab 0, which loads goods only if the tab changed or nothing has loaded yet.
 */
package com.lanveria.entity.newmarket.recharge;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;

class RechargeChipsTabClickListener implements View.OnClickListener {

    final NewMarketActivityFb activity;
    
    RechargeChipsTabClickListener(NewMarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chipsButton
                .setBackgroundResource(R.drawable.standard_selected_top_btn);
        activity.coinsButton
                .setBackgroundResource(R.drawable.standard_unselected_top_btn);
        StatUploader.addTimedRecord(18067, false, "大厅商城游戏币页卡=1");
        activity.setCurrentSubType(0);
    }

}
