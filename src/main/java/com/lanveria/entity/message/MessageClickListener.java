/*
 * Routes taps on the message screen. The user and system tabs each log an event, switch the tab
 * look and reload their list through the screen's loader with a new callback. The close button
 * calls back(). Rapid repeat taps are dropped first.
 */
package com.lanveria.entity.message;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.AppLog;
import com.lanveria.common.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @see 消息监听器
 */
class MessageClickListener implements View.OnClickListener
{
    final MessageCenterActivity activity;

    MessageClickListener(final MessageCenterActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View v)
    {
        if (BusyChecker.isRapidClick())
        {
            return;
        }
        // The tapped view is compared with each stored view in turn; a view matching none of them
        // does nothing.
        if (activity.userButton.equals(v))
        {
            MobclickAgent.onEvent(activity, "btn_message_user",
                    "个人动态");
            ScreenUtils.switchTab(activity.systemButton, activity.userButton);
            activity.messageManager.loadUserMessages(new UserMessageCallback(activity));
        } else if (activity.systemButton.equals(v))
        {
            MobclickAgent.onEvent(activity, "btn_message_system",
                    "系统消息");
            ScreenUtils.switchTab(activity.userButton, activity.systemButton);
            AppLog.logDebugTag("DEBUG", "系统消息");
            activity.messageManager.loadSystemMessages(new SystemMessageCallback(activity));
        } else if (activity.closeButton.equals(v))
        {
            activity.back();
        }
    }
}
