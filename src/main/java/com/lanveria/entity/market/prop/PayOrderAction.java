/*
 * Handles the payment confirmation in the exit flow. On choice 0 it sets exitMode to 2 and logs
 * the click. Then, if the activity's quick-pay item has product ids and pay types, it starts
 * payment with the first pay type through QuickPayUtils. For pay types 86, 101 and 99, exitMode is
 * switched to 1 before paying, so the next exit press goes straight back. Any other choice does
 * nothing.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.quickpay.QuickPayUtils;

class PayOrderAction implements ClickCallback {
    final PayConfirmCallback parent;

    PayOrderAction(PayConfirmCallback parent) {
        this.parent = parent;
    }

    public void onClick(int id, int type) {
        switch (type) {
            case 0:
                // exitMode 2 is set before the checks, so it stays in place even when no payment
                // starts.
                parent.parent.activity.exitMode = 2;

                StatUploader.addTimedRecord(23004, false, "点击立即购买次数=1");

                // Payment starts only when all four checks pass. Otherwise only the exitMode
                // change and the stat record take effect.
                if ((parent.parent.activity.pageController.quickPay != null)
                        && (parent.parent.activity.pageController.quickPay.pidByType != null)
                        && (parent.parent.activity.pageController.quickPay.pidByType.size() > 0)
                        && (parent.parent.activity.pageController.quickPay.payTypes != null)) {
                    if ((parent.parent.activity.pageController.quickPay.payTypes[0] == 86)
                            || (parent.parent.activity.pageController.quickPay.payTypes[0] == 101)
                            || (parent.parent.activity.pageController.quickPay.payTypes[0] == 99)) {
                        // exitMode 1 makes MarketExitClickListener call back() without showing the
                        // exit popup.
                        parent.parent.activity.exitMode = 1;
                        StatUploader.addTimedRecord(23004, false, "其他支付下单成功=1");
                    }
                    // Only payTypes[0] is used. Its product id is looked up in pidByType, and the
                    // price is passed as a string built by concatenation.
                    QuickPayUtils.payWithType(
                            parent.parent.activity,
                            parent.parent.activity.pageController.quickPay.payTypes[0],
                            parent.parent.activity.pageController.quickPay.pidByType
                                    .get(parent.parent.activity.pageController.quickPay.payTypes[0]),
                            parent.parent.activity.pageController.quickPay.name,
                            "" + parent.parent.activity.pageController.quickPay.price, "");
                }
                break;
        }
    }
}
