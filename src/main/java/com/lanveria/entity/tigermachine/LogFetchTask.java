/*
 * Fetches slot logs of one type in the background for the owning TigerMachineData. onThreadRun
 * posts "Slots.getLogs" with the type and parses the "ret" object into the owner, then
 * onAfterUIRun reports the PhpResult to the callback.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class LogFetchTask extends BackgroundTask {

    final TigerMachineData owner;
    private final int type;

    private final TaskCallback callback;

    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();

    LogFetchTask(TigerMachineData data, int type1, TaskCallback taskCallback) {
        super();
        owner = data;
        type = type1;
        callback = taskCallback;
    }

    @Override
    public void onAfterUIRun() {
        // A null callback or a finishing activity means no result is delivered.
        if (!owner.activity.isFinishing() && callback != null) {
            phpResult.notifyCallback(callback);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> treemap = new TreeMap<String, Object>();
        post.setRequestMode(0);
        treemap.put("type", type);
        post.request(phpResult, "Slots.getLogs", treemap, 15000);
        if (phpResult.resultCode == 0) {
            JSONObject jsonobject = JsonUtil.getJSONObject(phpResult.response, "ret");
            if (jsonobject != null) {
                owner.parseLogs(jsonobject, type);
                return;
            }
            // A success reply without a "ret" object is marked -2, so the callback sees a failure,
            // not success.
            phpResult.resultCode = -2;
            return;
        } else {
            return;
        }
    }

    /**
     * Back press neither aborts the request nor notifies the callback.
     */
    @Override
    public void onUIBackPressed() {

    }
}
