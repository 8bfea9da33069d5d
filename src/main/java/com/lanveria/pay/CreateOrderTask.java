/*
 * Background task that posts the manager's order parameters to create_order.php at the given URL.
 * PayMentsManager then parses the reply according to its payType: 47 goes through parseUrlResult
 * and 46 through handleCheckResult. Either parser returning false sets -1. onAfterUIRun notifies
 * the callback even while the activity is finishing.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * 创建订单任务
 */
class CreateOrderTask extends BackgroundTask {

    final PayMentsManager manager;
    /** 参数列表 */
    private final TreeMap orderParams;
    private final String orderUrl;
    private final String orderToken;
    private final TaskCallback callback;


    PhpResult result = new PhpResult();

    CreateOrderTask(PayMentsManager paymentsManager, TreeMap orderParams, String orderUrl,
                    String token, TaskCallback callback) {
        manager = paymentsManager;
        this.orderParams = orderParams;
        this.orderUrl = orderUrl;
        orderToken = token;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        result.notifyCallback(callback);
    }

    @Override
    public void onThreadRun() {
        String orderString = PhpHelper.createPayOrderString(orderParams,
                orderUrl, "create_order.php", orderToken);
        // Pay types other than 47 and 46 still send the request but leave result untouched.
        if (manager.payType == 47) {
            if (!manager.parseUrlResult(result, orderString)) {
                result.resultCode = -1;
            }
        } else if (manager.payType == 46) {
            if (!manager.handleCheckResult(result, orderString)) {
                result.resultCode = -1;
            }
        }
    }

    @Override
    public void onUIBackPressed() {

    }
}
