/*
 * Requests Tables.getSngtablesInfo with no arguments. On result code 0 it stores the returned type
 * ids through MatchTableManager.parseSngTypesOf. In silent mode the result is never dispatched,
 * and back press neither aborts the request nor calls the callback, so the caller hears nothing.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class SngTablesLoadTask extends BackgroundTask {
    final MatchTableManager manager;
    private final boolean silent;
    private final TaskCallback callback;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();

    SngTablesLoadTask(MatchTableManager manager, boolean silent, TaskCallback callback) {
        this.manager = manager;
        this.silent = silent;
        this.callback = callback;
    }

    public void onAfterUIRun() {
        if (!silent) {
            phpResult.dispatch(callback);
        }
    }

    public void onThreadRun() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        post.setMode(0);
        post.request(phpResult, "Tables.getSngtablesInfo", map, 15000);
        // Parsing happens even when silent, so flagTableIds is still updated.
        if (phpResult.resultCode == 0) {
            MatchTableManager.parseSngTypesOf(manager, phpResult);
        }
    }

    public void onUIBackPressed() {
        if (!silent) {
            if (post != null) {
                post.abort();
            }
            callback.onAbort("");
        }
    }
}
