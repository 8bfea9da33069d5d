/*
 * Asks the server through Tables.getOneGameZoneSng, sending the given table money and ttype 4. On
 * result code 0 it applies the returned table info with PhpHelper.applyTableInfo. onAfterUIRun
 * then dispatches the filled PhpResult to the callback. Back press aborts the request and calls
 * onAbort with an empty string.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class CheckRoomTask extends BackgroundTask {
    final MatchTableManager manager;
    /**
     * Sent as tablemoney. MatchTableManager.checkRoom fills it from its level argument.
     */
    private final int tableMoney;
    private final TaskCallback callback;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();

    CheckRoomTask(MatchTableManager manager, int tableMoney, TaskCallback callback) {
        this.manager = manager;
        this.tableMoney = tableMoney;
        this.callback = callback;
    }

    public void onAfterUIRun() {
        phpResult.dispatch(callback);
    }

    public void onThreadRun() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("tablemoney", this.tableMoney);
        map.put("ttype", 4);

        post.setMode(0);
        post.request(phpResult, "Tables.getOneGameZoneSng", map, 15000, 100005);
        if (phpResult.resultCode == 0) {
            PhpHelper.applyTableInfo(phpResult);
        }
    }

    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
        callback.onAbort("");
    }
}
