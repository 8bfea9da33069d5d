/*
 * Handles the purchase confirmation. Button 0 starts a quick payment with the first pay type of
 * the activity's payManager.payChannel; every other button does nothing. The activity is reached
 * through the chain parentListener.clickListener.activity.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.quickpay.QuickPayUtils;

class RechargeBuyDialogListener implements ClickCallback {

    final RechargeBackDialogListener parentListener;

    RechargeBuyDialogListener(RechargeBackDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(int id, int buttonId) {
        switch (buttonId) {
        case 0:
            // payState becomes 2 as soon as buying is chosen, and stays 2 unless a listed pay type
            // sets it to 1, so back and close keep opening the exit popup.
            parentListener.clickListener.activity.payState = 2;
            StatUploader.addTimedRecord(23004, false, "点击立即购买次数=1");
            // Payment starts only when the channel, a non-empty pidByType map and the payTypes
            // array all exist; otherwise only the state change and statistic above take effect.
            if (parentListener.clickListener.activity.payManager.payChannel != null
                    && parentListener.clickListener.activity.payManager.payChannel.pidByType != null
                    && parentListener.clickListener.activity.payManager.payChannel.pidByType.size() > 0
                    && parentListener.clickListener.activity.payManager.payChannel.payTypes != null) {
                // For a first pay type of 86, 101 or 99, payState is set to 1 before paying, so
                // the next back or close leaves without the popup.
                if (parentListener.clickListener.activity.payManager.payChannel.payTypes[0] == 86
                        || parentListener.clickListener.activity.payManager.payChannel.payTypes[0] == 101
                        || parentListener.clickListener.activity.payManager.payChannel.payTypes[0] == 99) {
                    parentListener.clickListener.activity.payState = 1;
                    StatUploader.addTimedRecord(23004, false, "其他支付下单成功=1");
                }
                // The arguments are the first pay type, its product id looked up in pidByType, the
                // channel name, the price turned into a string, and an empty last argument.
                QuickPayUtils
                        .payWithType(
                        		parentListener.clickListener.activity,
                        		parentListener.clickListener.activity.payManager.payChannel.payTypes[0],
                        		parentListener.clickListener.activity.payManager.payChannel.pidByType
                                        .get(parentListener.clickListener.activity.payManager.payChannel.payTypes[0]),
                        		parentListener.clickListener.activity.payManager.payChannel.name,
                                "" + parentListener.clickListener.activity.payManager.payChannel.price,
                                "");
            }
            break;
        default:
            break;
        }

    }

}
