/*
 * Asks the server, off the UI thread, to create a private room from the caller's parameter map,
 * then hands the outcome to a popup callback. The worker step copies the reply's "tid" and "err"
 * fields and the "psword" parameter into the callback. The UI step delivers the result unless the
 * hosting activity is finishing.
 */
package com.lanveria.entity.halllist;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class CreatePrivateRoomTask extends BackgroundTask
{
    PhpResult phpResult = new PhpResult();
    private final PopupDataCallback callback;
    private final TreeMap params;
    final RoomListManager roomList;

    CreatePrivateRoomTask(RoomListManager roomList, TreeMap params, PopupDataCallback callback)
    {
        this.roomList = roomList;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun()
    {
        if (!this.roomList.mActivity.isFinishing())
            this.phpResult.deliver(this.callback);
    }

    @Override
    public void onThreadRun()
    {
        // Stays -1, as err does below, when the reply has no "ret" object or parsing throws.
        int tid = -1;
        PhpRequest request = new PhpRequest();
        request.setMode(0);
        request.send(this.phpResult, "Tables.createPrivateRoom", this.params, 10000, true);
        if (this.phpResult.resultCode == 0) {
            int err = -1;
            JSONObject ret;
            try {
                ret = JsonUtil.getJSONObject(this.phpResult.json, "ret");
                if (ret != null) {
                    tid = JsonUtil.getInt(ret, "tid", -1);
                    err = JsonUtil.getInt(ret, "err", -1);
                }
            } catch (Exception e) {
                // the callback is still filled with the defaults
            } finally {
                // Runs in finally, so the callback receives tid, err and the label even after an
                // exception, but only when resultCode is 0.
                this.callback.setTypeId(tid);
                this.callback.setLevelId(err);
                // Concatenating with "" turns a missing "psword" entry into the text "null"
                // instead of throwing.
                this.callback.setLabel("" + this.params.get("psword"));
            }
        }
    }
    @Override
    public void onUIBackPressed() {}
}
