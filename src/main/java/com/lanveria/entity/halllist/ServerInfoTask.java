package com.lanveria.entity.halllist;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * Fetches server info for one table id and applies it before the result reaches the callback.
 */
class ServerInfoTask extends BackgroundTask
{
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    private final TaskCallback callback;
    private final int tid;
    final RoomListManager roomList;

    ServerInfoTask(RoomListManager param, int paramInt, TaskCallback paramTaskCallback)
    {
        this.roomList = param;
        this.tid = paramInt;
        this.callback = paramTaskCallback;
    }

    @Override
    public void onAfterUIRun()
    {
        // The result is delivered on the UI thread after onThreadRun, success or failure.
        this.phpResult.deliver(this.callback);
    }

    @Override
    public void onThreadRun()
    {
        TreeMap localTreeMap = new TreeMap();
        localTreeMap.put("tid", Integer.valueOf(this.tid));
        this.post.setMode(0);
        this.post.send(this.phpResult, "Tables.getServersInfoByTid", localTreeMap, 15000);
        // The table server is applied only on success, so a failed fetch leaves the current server
        // settings unchanged.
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
