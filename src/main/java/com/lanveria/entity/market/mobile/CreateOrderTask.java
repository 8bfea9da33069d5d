/*
 * Sends a create-order request and hands the outcome to a callback. onThreadRun posts the
 * parameters and parses the reply through the panel, which may set payUrl and an error code on the
 * shared PhpResult. onAfterUIRun then dispatches that PhpResult to the callback.
 */
package com.lanveria.entity.market.mobile;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class CreateOrderTask extends BackgroundTask {
    final ChipShopPanel owner;
    PhpResult phpResult = new PhpResult();
    private final TaskCallback resultCallback;
    private final TreeMap requestParams;
    private final String productId;

    @Override
    public void onAfterUIRun() {
        phpResult.dispatch(resultCallback);
    }

    @Override
    public void onThreadRun() {
        String response = PhpHelper.createPayOrderTo(requestParams,
                productId, "create_order.php");
        // A failed parse that has no error code yet is marked -1, so the codes -2 and -3 set by
        // the parser are kept.
        if (!owner.parseOrderResponse(phpResult, response)
                && phpResult.resultCode >= 0) {
            phpResult.resultCode = -1;
        }
    }

    @Override
    public void onUIBackPressed() {
    }

    CreateOrderTask(final ChipShopPanel owner, final TreeMap param,
            final String productId, final TaskCallback callback) {
        super();
        this.owner = owner;
        requestParams = param;
        this.productId = productId;
        resultCallback = callback;
    }
}
