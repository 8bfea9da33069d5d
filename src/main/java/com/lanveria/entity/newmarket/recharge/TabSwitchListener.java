/*
 * Switches the top tabs to the coins tab: chipsButton gets the unselected background, coinsButton
 * the selected one, a tab statistic is recorded, and the activity's sub type becomes 2. The
 * clicked view itself is never read.
 */
package com.lanveria.entity.newmarket.recharge;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;

class TabSwitchListener implements View.OnClickListener {

    private final NewMarketActivityFb activity;

    TabSwitchListener(NewMarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.chipsButton.setBackgroundResource(R.drawable.standard_unselected_top_btn);
        activity.coinsButton.setBackgroundResource(R.drawable.standard_selected_top_btn);
        StatUploader.addTimedRecord(18067, false, "星河币页卡=1");
        activity.setCurrentSubType(2);

    }
}
