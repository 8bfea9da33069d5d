/*
 * When the message fires, its payload becomes the popup body text. It records one display
 * statistic and opens a StandardBigPopup in window slot 299 whose button label comes from a string
 * resource. TuhaoLimitListener receives this popup so that it can reach the same room activity
 * when the button result arrives.
 */
package com.dorraro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;
import com.solratro.StandardBigPopup;

/**
 * 土豪限制弹框
 **/
class TuhaoLimitPopup extends AppMessage
{
    final RoomActivity roomActivity;

    TuhaoLimitPopup(RoomActivity activity, int i, Object obj) {
        super(i, obj);
        this.roomActivity = activity;
    }

    @Override
    public void onMsg(int i, Object obj)
    {
        // The payload must be a String or null; any other type throws ClassCastException before
        // the statistic is recorded.
        String msg = (String)obj;
        StatUploader.addTimedRecord(13099, false, "土豪限制弹框次数=1");
        roomActivity.openPopupWindow(299, new StandardBigPopup(roomActivity, 3, "", msg, "", roomActivity.getString(R.string.tuhao_window_btn), new TuhaoLimitListener(this)));
    }
}
