/*
 * Looks up server info for a table id (Tables.getServersInfoByTid) on the worker step and, on
 * success, applies it through PhpHelper before the UI step delivers the result to the callback.
 * The server setting is applied on the worker step, so it is in place when the callback runs.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ServersInfoTask extends BackgroundTask {

    private final int tid;
    private final TaskCallback callback;

    ServersInfoTask(final InteractDataLoader interactdataloader, final int tid, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.tid = tid;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        // Delivered even when the activity is finishing, since there is no activity check here.
        phpResult.deliver(callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("tid", this.tid);
        post.setRetries(0);
        post.send(phpResult, "Tables.getServersInfoByTid", param, 15000);
        if (phpResult.resultCode == 0) {
            // A non-zero result code skips applying, leaving any earlier server setting in place.
            PhpHelper.applyTableServer(phpResult);
        }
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
