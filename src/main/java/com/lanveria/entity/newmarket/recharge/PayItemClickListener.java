/*
 * Starts payment for one goods row. It drops rapid repeat clicks, records which entrance the
 * payment came from, and ends the matching timed statistic. It then launches the default pay flow
 * for the item at its fixed index.
 */
package com.lanveria.entity.newmarket.recharge;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.PayLauncher;
import com.lanveria.newpay.data.PayItem;
import com.dorraro.RoomActivity;

class PayItemClickListener implements View.OnClickListener {

    /**
     * The index is fixed at construction, so a listener kept after the list changes pays for
     * whatever item now sits at that index.
     */
    private final int itemIndex;
    private final NewMarketAdapter adapter;

    PayItemClickListener(NewMarketAdapter adapter, int index) {
        this.adapter = adapter;
        itemIndex = index;
    }

    @Override
    public void onClick(View v) {
        if (BusyChecker.isRapidClick()) {
            return;
        }

        float price = 0;
        // Inside a RoomActivity, popup 168 is closed first if it is open, and the entrance is
        // recorded as 1. Elsewhere the entrance is 2.
        if (adapter.activity instanceof RoomActivity) {
            if (adapter.activity.getPopupWindow(168) != null) {
                adapter.activity.getPopupWindow(168).close();
            }
            MessageManager.getInstance().setPayEntrance(1);
            StatUploader.endTimedRecord(11083, false);
        } else {
            MessageManager.getInstance().setPayEntrance(2);
            StatUploader.endTimedRecord(11081, false);
        }
        PayItem cur = adapter.getGoodsAt(itemIndex);
        price = cur.price;
        PayLauncher.launchPayDefaultType(adapter.activity, cur);
    }
}
