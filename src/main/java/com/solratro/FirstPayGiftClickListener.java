/*
 * Handles the two buttons of the first-pay gift popup. Buy records the click and builds a
 * call-info tag. It then either starts payment through PayMentsManager and closes the popup or,
 * for one pay type, asks for confirmation first. Exit just closes the popup.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.PayMentsManager;

class FirstPayGiftClickListener implements View.OnClickListener {
    final FirstPayGiftPopupWindow popup;

    FirstPayGiftClickListener(FirstPayGiftPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Clicks that BusyChecker flags as too rapid are dropped, so a double tap cannot start two
        // payments.
        if (!BusyChecker.isRapidClick()) {
            switch (v.getId()) {
                case R.id.firstlyPayGiftPacks_buy:
                    PayMentsManager pay = new PayMentsManager(this.popup.activity);
                    // Only the first entry of payTypes is used, so the item needs at least one.
                    int payType = this.popup.payItem.payTypes[0];
                    // For example, entrance type 3 and pay type 2 give "登陆入口_3_2:1".
                    String callInfo = "登陆入口_" + MessageManager.getInstance().getEntranceType() + "_" + payType + ":1";
                    this.popup.reportBuyClick();
                    // Each listed pay type adds its own labelled stat record under id 18079; any
                    // other type adds none here.
                    if (payType == 99) {
                        StatUploader.addTimedRecord(18079, false, "大厅-首付礼包点击购买次数=1");
                    } else if (payType == 2) {
                        StatUploader.addTimedRecord(18079, false, "checkout点击购买次数=1");
                    } else if (payType == 46) {
                        StatUploader.addTimedRecord(18079, false, "大厅-大R礼包点击购买次数=1");
                    } else if (payType == 106) {
                        StatUploader.addTimedRecord(18079, false, "大厅-再次付费礼包点击购买次数=1");
                    }
                    // Pay type 86 opens a confirmation popup under window id 123 and returns
                    // without paying or closing. PayConfirmListener gets the prepared manager, the
                    // type and the call info.
                    if (payType == 86) {
                        this.popup.activity.openPopupWindow(123, new StandardSmallPopup(this.popup.activity, 1, this.popup.activity.getString(R.string.sure_buy) + "？", new PayConfirmListener(this, pay, payType, callInfo)));
                        return;
                    }
                    // The price is passed as text, and the product id is looked up by pay type in
                    // pidByType.
                    pay.pay(payType, this.popup.payItem.pidByType.get(payType), this.popup.payItem.name, this.popup.payItem.price + "", callInfo);
                    this.popup.close();
                    return;
                case R.id.firstlyPayGiftPacks_exit:
                    this.popup.close();
                    return;
                default:
                    return;
            }
        }
    }
}
