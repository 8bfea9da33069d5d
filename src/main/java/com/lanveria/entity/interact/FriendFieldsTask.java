/*
 * Requests user fields for an array of uids through Misc.getUserField on the worker step and, on
 * success, has the owning loader parse them as friend details for the given field index. The same
 * request also feeds reporting session 100018: failures record the message and a return code of 1,
 * and every run records an end time. The UI step then delivers the result if the activity is still
 * alive.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class FriendFieldsTask extends BackgroundTask {

    private final int[] uids;
    /**
     * Passed through unchanged to the loader's parser alongside the uids.
     */
    private final int fieldIndex;
    private final TaskCallback callback;

    FriendFieldsTask(final InteractDataLoader interactdataloader, final int[] uids, final int fieldIndex, final TaskCallback callback) {
        super();
        this.owner = interactdataloader;
        this.uids = uids;
        this.fieldIndex = fieldIndex;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        // Logged before the activity check and for any result code.
        AppLog.logDebugTag("Friend", "拉取成功");

        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        phpResult.deliver(callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("fields", 67128495);
        // The whole uid array goes in one parameter, so one request covers every uid.
        param.put("uid", uids);
        post.setRetries(0);
        // This overload takes the same 100018 id as the reporting calls below, linking the request
        // to that session.
        post.send(phpResult, "Misc.getUserField", param, 10000, 100018);
        if (phpResult.resultCode == 0) {
            owner.parseCardFriendDetails(phpResult, uids, fieldIndex);
        } else {
            UploadReporter.sessionFor(100018).recordParam(100018, "ret_msg", phpResult.message, false, 1);
            UploadReporter.sessionFor(100018).recordParam(100018, "ret_code", 1, false);
        }
        // End time is whole seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000. It
        // is recorded on both branches and is the only call here passing true.
        UploadReporter.sessionFor(100018).recordParam(100018, "end_time", System.currentTimeMillis() / 1000, true);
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
