/*
 * Sends the daily-login claim for DailyLoginPopup. onThreadRun posts "Members.phoneContinuous"
 * into the shared response and has the popup parse a successful reply. onAfterUIRun then
 * dispatches that same response to the callback, so the two phases communicate only through
 * response.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class PhoneContinuousTask extends BackgroundTask {


    final DailyLoginPopup popup;
    PhpResult response = new PhpResult();
    PhpRequest post = new PhpRequest();
    private final TaskCallback callback;

    PhoneContinuousTask(DailyLoginPopup popup, TaskCallback callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        // With retries set to 0, a failed claim request is not resent.
        post.setRetries(0);
        params.put("test", 0);
        post.send(response, "Members.phoneContinuous", params, 10000);
        // Only resultCode 0 is parsed; other codes leave claimResult untouched and go to the
        // callback as they are.
        if (response.resultCode == 0) {
            popup.parseResponse(response);
        }
    }

    @Override
    public void onAfterUIRun() {
        // Dispatch is skipped while the hall is finishing, so the callback never updates views of
        // a closing activity.
        if (!(popup.hallActivity.isFinishing())){
            response.dispatch(callback);
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
