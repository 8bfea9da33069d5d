/*
 * Handles the purchase confirmation. On choice 0 it sets exitMode to 2 and logs the click. Then,
 * if the quick-pay item has product ids and pay types, it starts payment with the first pay type.
 * For pay types 86, 101 and 99, exitMode is set to 1 first, so a later exit press skips the exit
 * popup. Any other choice does nothing.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.quickpay.QuickPayUtils;

class PurchaseOrderAction implements ClickCallback {
    final PurchaseConfirmCallback parent;

    PurchaseOrderAction(PurchaseConfirmCallback parent) {
        this.parent = parent;
    }

    public void onClick(int id, int type) {
        switch (type) {
            case 0:
                // Set before the checks, so exitMode stays 2 even when no payment starts.
                parent.activity.exitMode = 2;

                StatUploader.addTimedRecord(23004, false, "点击立即购买次数=1");

                if ((parent.activity.pageController.quickPay != null)
                        && (parent.activity.pageController.quickPay.pidByType != null)
                        && (parent.activity.pageController.quickPay.pidByType.size() > 0)
                        && (parent.activity.pageController.quickPay.payTypes != null)) {
                    // Only payTypes[0] decides whether exitMode becomes 1.
                    if ((parent.activity.pageController.quickPay.payTypes[0] == 86)
                            || (parent.activity.pageController.quickPay.payTypes[0] == 101)
                            || (parent.activity.pageController.quickPay.payTypes[0] == 99)) {
                        parent.activity.exitMode = 1;
                        StatUploader.addTimedRecord(23004, false, "其他支付下单成功=1");
                    }
                    // The product id comes from pidByType for payTypes[0]. The price is turned
                    // into a string by concatenation.
                    QuickPayUtils.payWithType(
                            parent.activity,
                            parent.activity.pageController.quickPay.payTypes[0],
                            parent.activity.pageController.quickPay.pidByType
                                    .get(parent.activity.pageController.quickPay.payTypes[0]),
                            parent.activity.pageController.quickPay.name,
                            "" + parent.activity.pageController.quickPay.price,
                            "");

                }
                break;

        }
    }
}
