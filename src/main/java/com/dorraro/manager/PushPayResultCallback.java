/*
 * Listener that PushPayQueryTask gives to PushPayManager: a shown popup is stored in the owning
 * RoomMessageHandler's pendingChipInPopup and its notify flag is cleared there.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.umeng.analytics.MobclickAgent;
import com.lanveria.entity.pushpay.PopupListener;
import com.solratro.NotifyingPopup;

class PushPayResultCallback implements PopupListener
{
    final PushPayQueryTask parentTask;
    private final boolean showGuide;

    PushPayResultCallback(PushPayQueryTask parentTask, boolean showGuide)
    {
        this.parentTask = parentTask;
        this.showGuide = showGuide;
    }

    @Override
    public void showPopup(NotifyingPopup popup)
    {
        parentTask.manager.pendingChipInPopup = popup;
        // Only with showGuide set are an analytics event and a timed stat record with id 18087
        // sent, each with a fixed label.
        if (showGuide == true)
        {
            MobclickAgent.onEvent(LanveriaApp.getInstance(), "\u8f93\u5149\u4e00\u6b21\u643a\u5e26\u7684\u4ed8\u8d39\u5f15\u5bfc");
            StatUploader.addTimedRecord(18087,
                false,
                "\u8f93\u5149\u4e00\u6b21\u643a\u5e26\u540e\u5f39\u51fa\u8d2d\u4e70\u6e38\u620f\u5e01\u7684\u754c\u9762\u6b21\u6570=\u6f5c\u5728\u652f\u4ed8");
        }
        // The flag is cleared through the shared field whether or not showGuide was set.
        parentTask.manager.pendingChipInPopup.clearNotifyFlag();
    }

}
