/*
 * Click handler for the coin tab. It moves the selected background from the chips tab to the coins
 * tab, logs a timed stat record, then selects index 2.
 */
package com.lanveria.entity.market.prop;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;

class CoinTabClick implements View.OnClickListener {
    final MarketActivityFb activity;

    CoinTabClick(MarketActivityFb activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.chipsTab
                .setBackgroundResource(R.drawable.standard_unselected_top_btn);
        this.activity.coinsTab
                .setBackgroundResource(R.drawable.standard_selected_top_btn);
        StatUploader.addTimedRecord(18067, false, "星辰币页卡=1");
        // setIndex notifies the holder's listener. With ActivityIndexForwarder attached, this
        // loads tab 2.
        this.activity.indexHolder.setIndex(2);
    }
}
