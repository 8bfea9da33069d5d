/*
 * Fetches a member list (Members.getList, type 5, current sid) on the worker step and, on success,
 * has the owning loader parse it as the friend list before the UI step delivers the result.
 * Parsing happens on the worker step, so the loader's data is already updated when the callback
 * runs. The shared request field lets a back press abort the fetch and notify the callback.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class BlacklistTask extends BackgroundTask {

    private final TaskCallback callback;

    BlacklistTask(final InteractDataLoader interactdataloader, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        // This log line runs before the activity check and whatever the result code, so it appears
        // even when delivery is skipped.
        AppLog.logDebugTag("Friend", "黑名单拉取成功");

        // When the owning activity is null or finishing, the callback is not called.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        phpResult.deliver(callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("sid", PHPCMDConstants.CURRENT_SID);
        param.put("type", 5);
        post.setRetries(0);
        post.send(phpResult, "Members.getList", param, 15000);
        // Only a zero result code reaches the parser; on any other code the loader's list is left
        // unchanged.
        if (phpResult.resultCode == 0) {
            owner.parseFriendListFromString(phpResult);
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
