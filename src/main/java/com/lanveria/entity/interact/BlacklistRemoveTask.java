/*
 * Sends one Members.deleteFriend request with type 3 for a single friend id on the worker step,
 * then hands the filled result to the caller's callback on the UI step. The request and result are
 * fields so the worker step fills them, the UI step reads them, and a back press can abort the
 * request in flight.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class BlacklistRemoveTask extends BackgroundTask {

    private final int friendId;
    private final TaskCallback callback;

    BlacklistRemoveTask(final InteractDataLoader interactdataloader, final int friendId, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        // When the owning activity is null or finishing, the result is dropped and the callback
        // never fires.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        phpResult.deliver(callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("ftoid", friendId);
        param.put("type", 3);
        // Zero retries means one attempt, so a failure reaches the callback directly.
        post.setRetries(0);
        post.send(phpResult, "Members.deleteFriend", param, 15000);
    }

    @Override
    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
        // The callback learns of the abort here, with an empty message, whatever state the request
        // was in.
        callback.onAbort("");
    }

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    final InteractDataLoader owner;
}
