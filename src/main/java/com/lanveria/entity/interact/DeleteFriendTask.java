/*
 * Sends a Members.deleteFriend request with type 1 for one friend id on the worker step, then
 * delivers the result to the callback on the UI step. It has the same parameter key as the
 * blacklist removal and differs only in the type value. A back press aborts the shared request
 * field and reports the abort to the callback.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class DeleteFriendTask extends BackgroundTask {

    private final int friendId;
    private final TaskCallback callback;

    DeleteFriendTask(final InteractDataLoader interactdataloader, final int friendId, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        // Delivery and the following log are both skipped when the owning activity is null or
        // finishing.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        phpResult.deliver(callback);
        // Logged after delivery, whatever result code was delivered.
        AppLog.logDebugTag("Friend", "删除好友成功");
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("ftoid", friendId);
        param.put("type", 1);
        post.setRetries(0);
        post.send(phpResult, "Members.deleteFriend", param, 15000);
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
