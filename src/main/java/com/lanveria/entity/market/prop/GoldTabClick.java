/*
 * Click handler for the gold tab. It gives the chips tab the selected background, gives the coins
 * tab the unselected one, logs a timed stat record and selects index 0.
 */
package com.lanveria.entity.market.prop;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;

class GoldTabClick implements View.OnClickListener {
    final MarketActivityFb activity;

    GoldTabClick(MarketActivityFb activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.chipsTab
                .setBackgroundResource(R.drawable.standard_selected_top_btn);
        this.activity.coinsTab
                .setBackgroundResource(R.drawable.standard_unselected_top_btn);
        StatUploader.addTimedRecord(18067, false, "大厅商城游戏币页卡=1");
        // The backgrounds are already swapped before this call, so the highlight changes before
        // the listener loads the tab.
        this.activity.indexHolder.setIndex(0);
    }
}
