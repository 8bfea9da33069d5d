/*
 * After a successful request, decides whether to show a top banner inviting the player to a higher
 * room. It stops if guide level is 0, if the playing state is non-zero, or if banner popup 7141 is
 * already showing. It then applies a daily show limit and a minimum time since entering the room.
 * Showing the banner bumps the stored counters, records the guide in MessageManager, reports the
 * blind and sends banner clicks to RoomGuideClickListener. The failure callbacks do nothing.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.solratro.TopGuidePopupWindow;
import com.dorraro.message.RoomState;

/**
 * 房间引导
 */
class RoomGuideCallback implements TaskCallback {
    final RoomActivity activity;

    RoomGuideCallback(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAbort(String extra) {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onJsonError(String msg) {
    }

    @Override
    public void onNetWorkError(String msg) {
    }

    @Override
    public void onUserDefineError(int code, String msg) {
    }

    @Override
    public void onSucceed() {
        if (MessageManager.getInstance().getGuideLevel() == 0) {
            return;
        }
        if (MessageManager.getInstance().getPlayingState() != 0) {
            return;
        }
        TopGuidePopupWindow popupWindow = (TopGuidePopupWindow) activity
                .getPopupWindow(7141);
        if (popupWindow != null && popupWindow.isPopupWindowShow()) {
            return;
        }
        // 横幅确认提示
        String toastDateRecorName = "top toast date record:string";
        String toastCountRecorName = "top toast count record:int";
        int maxTimes = PayManager.getInstance().toastDailyLimit;
        // The check weighs the date and count stored under these two keys against toastDailyLimit.
        // The count key is bumped below only when the banner is actually shown.
        boolean isCanShow = BitmapCache.isUnderDailyLimit(toastDateRecorName,
                toastCountRecorName, maxTimes);
        if (isCanShow) {
            long now = System.currentTimeMillis();
            // Seconds since entering the room. Entering 95000 ms ago gives 95: with a
            // toastInterval of 90 the banner shows, and with 120 nothing happens on this call.
            long leaveTime = now - MessageManager.getInstance().getEnterTime();
            long leaveSecond = leaveTime / 1000;
            int needWaitTime = PayManager.getInstance().toastInterval;
            if (leaveSecond >= needWaitTime) {
                BitmapCache.addInt(toastCountRecorName, 1);
                BitmapCache.addInt("higher room guide time record:int", 1);
                MessageManager.getInstance().guideShown = true;
                MessageManager.getInstance().recordGuide();

                int csPos = RoomState.getInstance().getBlind();
                String channel_id = "弹框盲注区间=" + csPos + "盲注";
                StatUploader.reportEvent(88814, false,
                        channel_id);

                String title = MessageManager.getInstance().bigRoomTips;
                String tips = activity
                        .getString(R.string.higher_room_guide_accept_challenge);
                // Banner duration in seconds comes from bigRoomInterval and falls back to 6 when
                // that is zero or negative. It is passed in milliseconds, so 6 becomes 6000.
                int show_time = MessageManager.getInstance().bigRoomInterval > 0 ? MessageManager
                        .getInstance().bigRoomInterval : 6;
                activity.openTopPopupWindow(7141,
                        new TopGuidePopupWindow(activity, title, tips,
                                (show_time * 1000),
                                new RoomGuideClickListener(this)));
            }
        }
    }
}
