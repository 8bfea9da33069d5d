package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;
import com.dorraro.message.SeatInfo;

import org.json.JSONObject;

/**
 * Starts the avatar download for one seat; the worker runs it without an activity.
 */
class UserInfoImageTask extends AppMessage
{
    final RoomMessageHandler manager;

    private final JSONObject json;

    private final SeatInfo callback;

    UserInfoImageTask(final RoomMessageHandler manager, final int what, final Object obj, JSONObject json, SeatInfo callback)
    {
        super(what, obj);
        this.manager = manager;
        this.json = json;
        this.callback = callback;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // json and callback pass straight to the worker; the task itself keeps neither what nor
        // obj.
        TipsTaskLauncher.executeWithTips(null, "", false, new LoadBitmapWorker(this, json, callback));
    }
}
