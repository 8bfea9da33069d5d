/*
 * Handles the button result of the limit popup: code 1 records a close statistic, and code 0
 * records a guide statistic, then sets the room activity's next action to 2 and enters room 2; any
 * other code does nothing.
 */
package com.dorraro;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;

class TuhaoLimitListener
    implements ClickCallback
{

    final TuhaoLimitPopup outer;

    TuhaoLimitListener(TuhaoLimitPopup tuhaolimitpopup)
    {
        super();
        outer = tuhaolimitpopup;
    }

    @Override
    public void onClick(int i, int j)
    {
        if(j == 1)
            StatUploader.addTimedRecord(13099, false, "土豪限制弹框关闭次数=1");
        else
        if(j == 0)
        {
            StatUploader.addTimedRecord(13099, false, "引导进入大场次数=1");
            outer.roomActivity.nextRoomAction = 2;
            outer.roomActivity.onEnterRoom(2);
        }
    }
}
