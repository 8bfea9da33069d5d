/*
 * Looks up server info for one table id via "Tables.getServersInfoByTid". On success it applies
 * the result through PhpHelper.applyTableServer on the worker thread before the callback gets the
 * result. Unlike the popup tasks, it delivers even while the activity is finishing, and a back
 * press aborts the request and reports an abort.
 */
package com.lanveria.entity.halllist;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ServerInfoTask extends BackgroundTask
{
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    private final TaskCallback callback;
    private final int tid;
    final RoomListManager roomList;

    ServerInfoTask(RoomListManager roomList, int tid, TaskCallback callback)
    {
        this.roomList = roomList;
        this.tid = tid;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun()
    {
        this.phpResult.deliver(this.callback);
    }

    @Override
    public void onThreadRun()
    {
        TreeMap params = new TreeMap();
        params.put("tid", Integer.valueOf(this.tid));
        this.post.setMode(0);
        this.post.send(this.phpResult, "Tables.getServersInfoByTid", params, 15000);
        // Applied on the worker thread, so it happens before onAfterUIRun delivers the result.
        if (this.phpResult.resultCode == 0)
            PhpHelper.applyTableServer(this.phpResult);
    }

    @Override
    public void onUIBackPressed()
    {
        if (this.post != null)
            this.post.abort();
        this.callback.onAbort("");
    }
}
