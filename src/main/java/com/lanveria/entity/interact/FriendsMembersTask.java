/*
 * Fetches a member list (Members.getList with type 4 and the current sid) on the worker step and,
 * on success, has the owning loader parse it as a wealth ranking. The UI step delivers the result
 * to the callback unless the activity is gone. This is the same command as the blacklist fetch but
 * with type 4 and a different parser.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class FriendsMembersTask extends BackgroundTask {

    private final TaskCallback callback;

    FriendsMembersTask(final InteractDataLoader interactdataloader, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        // Logged before the activity check and whatever the result code.
        AppLog.logDebugTag("Friend", "拉取成功");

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
        post.setRetries(0);
        post.send(phpResult, "Members.getList", param, 15000);
        // On a non-zero result code the loader's ranking is left as it was.
        if (phpResult.resultCode == 0) {
            owner.parseWealthRank(phpResult);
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
