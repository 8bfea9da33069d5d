/*
 * Looks up one user's room id through Misc.getUserField and posts it to the activity's handler as
 * message 5. The handler then either shows that room or marks the friend as in no room. All the
 * work is on the worker step, so the UI step is empty and no callback is involved.
 */
package com.lanveria.entity.interact;

import android.os.Message;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class RoomTidTask extends BackgroundTask {

    /**
     * The single uid whose room id is requested.
     */
    private final int uid;

    RoomTidTask(final InteractDataLoader interactdataloader, final int uid) {
        super();
        this.owner = interactdataloader;
        this.uid = uid;
    }

    @Override
    public void onAfterUIRun() {

    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        // Asks for a single field set, read back below as ret.tid.
        param.put("fields", 512);
        param.put("uid", this.uid);
        post.setRetries(0);
        post.send(phpResult, "Misc.getUserField", param, 10000);
        // On a failed request or bad JSON nothing is posted, so the activity's room display stays
        // as it was.
        if (phpResult.resultCode == 0) {
            try {
                JSONObject ret = phpResult.json.getJSONObject("ret");
                int tid = ret.getInt("tid");
                // the activity's handler shows the friend's room (message 5)
                Message msg = new Message();
                msg.what = 5;
                msg.obj = tid;
                // Sending through the handler moves the view update onto the handler's thread,
                // since this runs on the worker step.
                owner.activity.getHandler().sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUIBackPressed() {
        // There is no callback, so a back press only aborts the request.
        if (post != null) {
            post.abort();
        }
    }

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    final InteractDataLoader owner;

}
