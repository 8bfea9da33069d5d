/*
 * Background task that calls System.loadInit on the worker thread and applies a successful reply
 * through PayRequestHelper.applyLoadInit. It then reports the final result code to the optional
 * callback on the UI thread.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * 加载商城
 */
class LoadInitTask extends BackgroundTask {
    final PayRequestHelper helper;
    private final TaskCallback callback;

    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    PhpRequest abortRequest = new PhpRequest();

    LoadInitTask(PayRequestHelper payrequesthelper,
                 TaskCallback taskcallback) {
        helper = payrequesthelper;
        callback = taskcallback;
    }

    @Override
    public void onAfterUIRun() {
        // A null callback is allowed; the result is then dropped.
        if (callback != null) {
            phpResult.notifyCallback(callback);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> treemap = new TreeMap<String, Object>();
        post.setMode(0);
        post.send(phpResult, "System.loadInit", treemap, 20000);
        // applyLoadInit can lower resultCode to -2 when ret, aUser or mvars is missing, so the
        // callback may see a failure even though the request itself succeeded.
        if (phpResult.resultCode == 0) {
            helper.applyLoadInit(phpResult);
        }
    }

    @Override
    public void onUIBackPressed() {
        // Back press aborts both requests first and only then tells the callback through onAbort
        // with an empty message.
        if (post != null) {
            post.abort();
        }
        if (abortRequest != null) {
            abortRequest.abort();
        }
        if (callback != null) {
            callback.onAbort("");
        }
    }
}
