/*
 * Background task that sends the current order id, with the app's token and session key, to the
 * pay order URL. On a reply with RET 1 it stores the returned BALANCE, divided by 100, as the cash
 * balance. The result code it leaves (0, -1, -2 or -3) goes to the callback on the UI thread.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BackgroundTask;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

/**
 * 下单任务
 */
class PayOrderTask extends BackgroundTask {
    final CashDialogHelper owner;

    PhpResult result = new PhpResult();
    private final TaskCallback callback;

    PayOrderTask(CashDialogHelper cashdialoghelper,
                 TaskCallback taskcallback) {
        owner = cashdialoghelper;
        callback = taskcallback;
    }

    @Override
    public void onAfterUIRun() {
        result.notifyCallback(callback);
    }

    @Override
    public void onThreadRun() {
        String urlString = (new StringBuilder())
                .append(MarketUrls.PAY_ORDER_URL).append("?order=")
                .append(MessageManager.getInstance().getOrderId())
                .append("&token=")
                .append(LanveriaApp.getApp().getToken())
                .append("&tokensecret=")
                .append(LanveriaApp.getApp().getSessionKey()).toString();
        PhpRequest request = new PhpRequest();
        request.setUrl(urlString);
        request.requestUrl(result, urlString, 20000, false);
        // Any request failure becomes -1. On success the code starts at -2 and is changed only by
        // the parsed reply, to -3 or 0.
        if (result.resultCode != 0) {
            result.resultCode = -1;
        } else {
            AppLog.logInfoMessage(this, result.response.toString());
            result.resultCode = -2;
            if (result.response.toString() != null) {
                JSONObject jsonobject = JsonUtil.parse(result.response.toString());
                // Only RET 1 counts as success here; a missing RET reads as 0 and gives -3.
                if (JsonUtil.getInt(jsonobject, "RET", 0) != 1) {
                    result.resultCode = -3;
                } else {
                    int j = JsonUtil.getInt(jsonobject,
                            "BALANCE", 0);
                    // Integer division drops the remainder, e.g. BALANCE 12345 stores 123. A zero
                    // or negative balance is not stored, so the old one stays, yet the code still
                    // ends as 0.
                    if (j > 0) {
                        MessageManager.getInstance().setCashBalance(
                                j / 100);
                    }
                    result.resultCode = 0;
                }
            }
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
