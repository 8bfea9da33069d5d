/*
 * Message handler that opens popup 12121 at the top of the screen as a RoomDailyTaskPopup built
 * from the callback's info, using the RoomMenuPopAni animation style. The info is read when the
 * message is delivered, not when it is posted.
 */
package com.dorraro;

import android.view.Gravity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.RoomDailyTaskPopup;

class RoomMenuHandler extends AppMessage {

    final RoomInfoCallback callback;

    RoomMenuHandler(RoomInfoCallback callback, int what, Object obj) {
        super(what, obj);
        this.callback = callback;
    }

    @Override
    public void onMsg(int id, Object obj) {
        callback.activity.openPopupWindow(12121, new RoomDailyTaskPopup(
                callback.activity, callback.info), Gravity.TOP, R.style.RoomMenuPopAni);
    }
}
