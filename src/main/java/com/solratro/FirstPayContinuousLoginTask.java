/*
 * Asks the server for the continuous-login state shown in the first-pay gift popup and reports it
 * back. onThreadRun fills phpResult, and on result code 0 the popup parses it. onAfterUIRun hands
 * the same phpResult to the callback.
 */
package com.solratro;

import java.util.TreeMap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class FirstPayContinuousLoginTask extends BackgroundTask {
    final FirstPayGiftPopupWindow popup;
    private final TaskCallback callback;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();

    FirstPayContinuousLoginTask(FirstPayGiftPopupWindow outerClass, TaskCallback callback) {
        this.popup = outerClass;
        this.callback = callback;
    }

    @Override
    public void onUIBackPressed() {
    }

    @Override
    public void onAfterUIRun() {
        // Nothing is delivered once the hall activity is finishing, so the callback does not run
        // against a closing screen.
        if (!this.popup.activity.isFinishing()) {
            this.phpResult.notifyResult(this.callback);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> params = new TreeMap();
        this.post.setMode(0);
        // The request always carries test=0, and the TreeMap keeps the parameters sorted by key.
        params.put("test", Integer.valueOf(0));
        this.post.request(this.phpResult, "Members.phoneContinuous", params, 10000);
        if (this.phpResult.resultCode == 0) {
            this.popup.handleContinuousLoginResult(this.phpResult);
        }
    }
}
