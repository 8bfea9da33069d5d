/*
 * Background task that creates a pay order on the worker thread and hands the result to
 * CheckoutUtil. onThreadRun calls PhpHelper.createPayOrderFull with the params, the pay type, the
 * current user id and the sign. It then passes the returned order id, together with this task's
 * phpResult, to owner.handleOrderResponse. onAfterUIRun dispatches that same phpResult to the
 * callback, but only while the owner activity's UI is available.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;

import java.util.TreeMap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

public class PhpRequestTask extends BackgroundTask {
    final CheckoutUtil owner;

    private final java.lang.String payType;

    private final java.util.TreeMap params;

    private final java.lang.String sign;

    /**
     * Shared between the worker step, which fills it, and the UI step, which dispatches it.
     */
    PhpResult phpResult = new PhpResult();

    public PhpRequestTask(CheckoutUtil owner, TreeMap params, String payType, String sign,
            final TaskCallback callback) {
        this.owner = owner;
        this.params = params;
        this.payType = payType;
        this.sign = sign;
        this.callback = callback;
    }

    private final com.lanveria.TaskCallback callback;

    @Override
    public void onAfterUIRun() {
        // deliver the result only while the activity UI is still usable
        if (owner.mActivity.isUiAvailable() == true)
            this.phpResult.dispatch(this.callback);
    }

    @Override
    public void onThreadRun() {
        String orderID = PhpHelper.createPayOrderFull(this.params, null,
                this.payType, null, MessageManager.getInstance().getUserId(), 0, this.sign);

        // phpResult must be filled here, because onAfterUIRun dispatches whatever it holds.
        owner.handleOrderResponse(this.phpResult, orderID);
    }

    @Override
    public void onUIBackPressed() {
    }
}
