/*
 * PayOptionController installs this callback as the activity's external listener only after
 * creating trueMoneyView in the same branch. The controller never resets trueMoneyView to null.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.entity.newmarket.ProductListCallback;
import com.lanveria.newpay.data.PayItem;

import java.util.List;

/**
 * Passes the loaded items to the TrueMoney view.
 */
class TrueMoneyListCallback implements ProductListCallback {
    final PayOptionController controller;

    TrueMoneyListCallback(PayOptionController controller) {
        this.controller = controller;
    }

    @Override
    public void onProductList(List<PayItem> items) {
        controller.trueMoneyView.setItems(items);
    }
}
