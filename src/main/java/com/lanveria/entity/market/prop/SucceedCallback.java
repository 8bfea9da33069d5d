/*
 * Task callback that starts a billing purchase once order creation succeeds. If checkout billing
 * is unsupported, it shows the not_checkoutpay message and stops. Otherwise it purchases payType
 * with the owner's orderId. All other outcomes are ignored.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

public class SucceedCallback implements TaskCallback {
    final CheckoutUtil owner;

    private final String payType;

    boolean flag;

    public SucceedCallback(CheckoutUtil owner, String payType) {
        this.owner = owner;
        this.payType = payType;
        flag = false;
    }

    public void onAbort(String errMsg) {
    }

    public void onFailed() {
    }

    public void onJsonError(String errMsg) {
    }

    public void onNetWorkError(String errMsg) {
    }

    public void onSucceed() {
        // Billing support is checked first, so purchase is never called when billing is
        // unavailable.
        if (!owner.checkout.isBillingSupported()) {
            LanveriaApp.getInstance().showPopupMessage(
                    LanveriaApp.getInstance().getString(R.string.not_checkoutpay));
            return;
        }
        // orderId is read from the owner when onSucceed runs, not when this callback was built.
        owner.checkout.purchase(payType, owner.orderId);
    }

    public void onUserDefineError(int flag, String errMsg) {
    }
}
