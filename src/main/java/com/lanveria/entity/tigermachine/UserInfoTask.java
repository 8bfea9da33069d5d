/*
 * Loads fields of one user through "Misc.getUserField" in the background, lets the owning
 * TigerMachineData parse a successful reply, then passes the PhpResult to the callback. A back
 * press aborts the request.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class UserInfoTask extends BackgroundTask {

    final TigerMachineData owner;
    private final int uid;

    private final TaskCallback callback;

    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();

    UserInfoTask(TigerMachineData data, int uid, TaskCallback taskCallback) {
        super();
        owner = data;
        this.uid = uid;
        callback = taskCallback;
    }

    @Override
    public void onAfterUIRun() {
        AppLog.logDebugTag("UserInfo", "拉取成功");
        // Runs after every request, whatever the result code; the callback is skipped only when
        // the activity is null or finishing.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }else{
            phpResult.notifyCallback(callback);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> treemap = new TreeMap<String, Object>();
        treemap.put("fields", 67128495);
        treemap.put("uid", uid);
        post.setRequestMode(0);
        post.request(phpResult, "Misc.getUserField", treemap, 10000);
        if (phpResult.resultCode == 0) {
            // Only result code 0 is parsed; other codes reach the callback unchanged.
            owner.parseUserInfo(phpResult, uid);
        }
    }

    @Override
    public void onUIBackPressed() {
        // Back press cancels the in-flight request and reports an abort with an empty message.
        if (post != null) {
            post.abort();
        }
        callback.onAbort("");
    }
}
