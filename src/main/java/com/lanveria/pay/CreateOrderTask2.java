/*
 * Creates a pay order from the given parameters and token through create_order.php. It lets the
 * PayChannelHelper parse the returned URL into phpResult, then hands phpResult to the callback.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class CreateOrderTask2 extends BackgroundTask {
    final PayChannelHelper helper;
    private final TreeMap<String, Object> params;
    private final TaskCallback callback;
    private final String token;
    PhpResult phpResult = new PhpResult();

    CreateOrderTask2(PayChannelHelper helper, TreeMap<String, Object> params, String token, TaskCallback callback) {
        super();
        this.helper = helper;
        this.params = params;
        this.token = token;
        this.callback = callback;
    }

    public void onAfterUIRun() {
        phpResult.notifyCallback(callback);
    }

    public void onThreadRun() {
        String url = PhpHelper.createPayOrderTo(this.params, this.token, "create_order.php");
        // When parseRedirectUrl returns false, the result code is forced to -1 before the callback
        // is notified.
        if (!this.helper.parseRedirectUrl(phpResult, url)) {
            phpResult.resultCode = -1;
        }
    }

    public void onUIBackPressed() {
    }
}
