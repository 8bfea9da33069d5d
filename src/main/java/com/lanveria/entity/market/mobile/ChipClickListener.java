/*
 * Handles a tap on a row's buy button. It ignores rapid repeats, stores the row's price key on the
 * panel and starts a purchase for the adapter's current type, then records stats only when the
 * panel's context is a MarketActivityFb.
 */
package com.lanveria.entity.market.mobile;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.prop.MarketActivityFb;

class ChipClickListener implements View.OnClickListener {
    final ChipAdapter adapter;
    private final int position;

    public void onClick(View v) {
        if (BusyChecker.isRapidClick()) {
            // 快速点击直接返回
            return;
        }

        // price must be set before buy runs, because OrderCallback later passes it to the payment
        // page. Example: position 0 reads key 50, so buy(50, type) runs.
        adapter.owner.price = adapter.labels.keyAt(position);
        adapter.owner.buy(adapter.owner.price,
                adapter.type);
        if (adapter.owner.context instanceof MarketActivityFb) {

            if ("12call".equals(adapter.owner.channel)) {
                StatUploader.addTimedRecord(
                        18067, false, "储值中心-12call点击购买=1");
            }

            StatUploader
                    .addTimedRecord(
                            23007,
                            false,
                            "12call商品点击="
                                    + adapter.owner.price
                                    + "THB"
                                    + (adapter.type == 0 ? "游戏币"
                                            : "星辰币"));
        }

    }

    ChipClickListener(final ChipAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
