/*
 * Reacts to the create-order outcome for ChipShopPanel. A failure, a network error or a JSON error
 * shows one fixed message, while abort and user-defined errors do nothing. Success records an
 * analytics event and opens the payment page.
 */
package com.lanveria.entity.market.mobile;

import com.lanveria.TaskCallback;
import com.umeng.analytics.MobclickAgent;

class OrderCallback implements TaskCallback {
    final ChipShopPanel owner;

    public void onAbort(String message) {
    }

    public void onFailed() {
        owner.showError("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
    }

    public void onJsonError(String message) {
        owner.showError("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
    }

    public void onNetWorkError(String message) {
        owner.showError("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
    }

    public void onSucceed() {
        if ("12call".equals(owner.channel)) {
            MobclickAgent.onEvent(owner.context, "game_12call", "点击12call支付");
        } else {
            MobclickAgent.onEvent(owner.context, "game_truemoney",
                    "点击truemoney支付");
        }
        // Nothing opens when payUrl is empty. The page is added to the container before setValues
        // loads the URL, and a price of 50 is passed as the text 50.
        if (!"".equals(owner.payUrl)) {
            owner.payPage = null;
            owner.payPage = new MobileWebPay(owner.context,
                    owner.payUrl, owner.channel, owner.price
                            + "");
            owner.container.addView(owner.payPage.payView);
            owner.payPage.setValues();
        }
    }

    public void onUserDefineError(int code, String message) {

    }

    OrderCallback(final ChipShopPanel owner) {
        this.owner = owner;
    }

}
