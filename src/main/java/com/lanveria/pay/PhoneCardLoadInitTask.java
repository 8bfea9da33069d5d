/*
 * Reloads the current user's data with a System.loadInit request, stores it through
 * PhoneCardPayView.applyUserInfo, then passes phpResult to an optional callback. Pressing back
 * aborts both requests and reports onAbort to the callback.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class PhoneCardLoadInitTask extends BackgroundTask {
    final PhoneCardPayView panel;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    PhpRequest pendingPost = new PhpRequest();
    private final TaskCallback callback;

    PhoneCardLoadInitTask(PhoneCardPayView panel, TaskCallback callback) {
        super();
        this.panel = panel;
        this.callback = callback;
    }

    public void onAfterUIRun() {
        // showLoadingThenLoad may pass a null callback, as it does after a successful card order.
        if (callback != null) {
            phpResult.notifyCallback(callback);
        }
    }

    public void onThreadRun() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        post.setRetryCount(0);
        post.send(phpResult, "System.loadInit", params, 20000);
        // Only a successful request is applied, and applyUserInfo can still lower the code to -2
        // when user data is missing.
        if (phpResult.resultCode == 0) {
            panel.applyUserInfo(phpResult);
        }
    }

    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
        if (pendingPost != null) {
            pendingPost.abort();
        }
        if (callback != null) {
            callback.onAbort("");
        }
    }
}
