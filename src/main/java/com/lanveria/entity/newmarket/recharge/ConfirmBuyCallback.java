/*
 * Starts a purchase when the confirmation popup reports action 0, and ignores every other action.
 * The purchase uses the first pay type of the activity's current pay channel. The activity is
 * reached through the parent CloseConfirmCallback, and its payState is written before payment is
 * launched.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.quickpay.QuickPayUtils;

class ConfirmBuyCallback implements ClickCallback {
    private final CloseConfirmCallback parent;

    ConfirmBuyCallback(CloseConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int pos, int action) {
        switch (action) {
            case 0:
                // payState is set to 2 before the channel checks, so it stays 2 when the channel,
                // its pay types or its product map are missing or empty.
                parent.activity.payState = 2;
                StatUploader.addTimedRecord(23004, false, "点击立即购买次数=1");
                if (parent.activity.payManager.payChannel != null && parent.activity.payManager.payChannel.pidByType != null && parent.activity.payManager.payChannel.pidByType.size() > 0
                        && parent.activity.payManager.payChannel.payTypes != null) {
                    if (parent.activity.payManager.payChannel.payTypes[0] == 86 ||
                            parent.activity.payManager.payChannel.payTypes[0] == 101 ||
                            parent.activity.payManager.payChannel.payTypes[0] == 99) {
                        // For pay types 86, 101 and 99, the state becomes 1 and an extra statistic
                        // is recorded before payment starts.
                        parent.activity.payState = 1;
                        StatUploader.addTimedRecord(23004, false, "其他支付下单成功=1");
                    }

                    // The product id is looked up in pidByType under that same first pay type. The
                    // price is passed as a string built by concatenation.
                    QuickPayUtils.payWithType(parent.activity, parent.activity.payManager.payChannel.payTypes[0],
                            parent.activity.payManager.payChannel.pidByType.get(parent.activity.payManager.payChannel.payTypes[0])
                            , parent.activity.payManager.payChannel.name, "" + parent.activity.payManager.payChannel.price, "");
                }
                break;
        }
    }
}
