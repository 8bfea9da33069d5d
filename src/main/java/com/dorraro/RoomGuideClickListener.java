/*
 * Handles a click on the higher-room banner. It reports the current blind under event 88814,
 * closes popups through closePopupExceptSome and calls jumpToRoom(2) on the activity.
 */
package com.dorraro;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.dorraro.message.RoomState;

/**
 * 房间引导横幅点击事件
 */
class RoomGuideClickListener implements ClickCallback {
    final RoomGuideCallback callback;

    RoomGuideClickListener(RoomGuideCallback callback) {
        this.callback = callback;
    }

    /**
     * Logs the blind level, closes the popups and leaves for the recommended table.
     */
    public void onClick(int btnId, int value) {
        int channelId = RoomState.getInstance().getBlind();
        String channel_id = "点击跳转盲注区间=" + channelId + "盲注";
        // This uses the same event id as the banner's appearance in RoomGuideCallback; only the
        // text label tells a click from a show.
        StatUploader.reportEvent(88814, false,
                channel_id);
        callback.activity.closePopupExceptSome();
        callback.activity.jumpToRoom(2);
    }
}
