/*
 * Fetches the friend list (Members.getFriendList with type 4, tid 0 and the current sid) on the
 * worker step and, on success, has the owning loader parse the friend ids. The UI step then
 * delivers the result to the callback unless the activity is gone. The shared request field lets a
 * back press abort the fetch and report it.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class FriendListTask extends BackgroundTask {

    private final TaskCallback callback;

    FriendListTask(final InteractDataLoader interactdataloader, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        // When the owning activity is null or finishing, the callback never fires.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        phpResult.deliver(callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("sid", PHPCMDConstants.CURRENT_SID);
        param.put("type", 4);
        param.put("tid", 0);
        post.setRetries(0);
        post.send(phpResult, "Members.getFriendList", param, 15000);
        // Parsing runs on the worker step only for a zero result code, so the loader's ids are in
        // place before delivery.
        if (phpResult.resultCode == 0) {
            owner.parseCardFriendIds(phpResult);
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
