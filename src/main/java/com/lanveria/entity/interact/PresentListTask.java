/*
 * Fetches the present list (Presents.lists with the current sid) on the worker step and, on
 * success, has the owning loader parse the gifts. The request is tied to reporting session 100021,
 * which records amount 0, the message and ret_code 1 on failure, and an end time on every run. The
 * UI step delivers the result unless the activity is gone.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class PresentListTask extends BackgroundTask {

    private final TaskCallback callback;

    PresentListTask(final InteractDataLoader interactdataloader, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        // Delivery is skipped when the owning activity is null or finishing.
        phpResult.deliver(callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("sid", PHPCMDConstants.CURRENT_SID);
        post.setRetries(0);
        // The trailing 100021 matches the reporting session used below.
        post.send(phpResult, "Presents.lists", param, 15000, 100021);
        if (phpResult.resultCode == 0) {
            owner.parseGiftList(phpResult);
        } else {
            // Failure reports an amount of 0, then the message and a ret_code of 1. A successful
            // run records none of these here.
            UploadReporter.sessionFor(100021).recordParam(100021, "amount", 0, false);
            UploadReporter.sessionFor(100021).recordParam(100021, "ret_msg", phpResult.message, false, 1);
            UploadReporter.sessionFor(100021).recordParam(100021, "ret_code", 1, false);
        }
        // Seconds since the epoch, recorded on both branches. This is the only call here passing
        // true.
        UploadReporter.sessionFor(100021).recordParam(100021, "end_time", System.currentTimeMillis() / 1000, true);
    }

    @Override
    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
        // The abort reaches the callback with an empty message.
        callback.onAbort("");
    }

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    final InteractDataLoader owner;

}
