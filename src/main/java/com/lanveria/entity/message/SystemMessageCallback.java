/*
 * Updates the message screen when a system-message load ends. Success disables the system tab
 * button, zeroes the global unread system count and shows the loaded list, or the no-message row
 * when the list is empty. Every other outcome re-enables the button, sets the screen's messages to
 * null and shows the no-message row. Failed, JSON, network and user-defined errors also show a
 * banner; only JSON and network errors show the raw error text in test mode.
 */
package com.lanveria.entity.message;

import android.widget.ArrayAdapter;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppLog;

class SystemMessageCallback implements TaskCallback
{
    final MessageCenterActivity activity;

    SystemMessageCallback(final MessageCenterActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onAbort(String err)
    {
        // 恢复按钮
        activity.systemButton.setEnabled(true);
        // Re-enabling the button lets the user tap the tab again to retry. The list switches to a
        // plain ArrayAdapter, so no MessageAdapter reads the null messages.
        activity.messages = null;
        activity.listView.setAdapter(new ArrayAdapter<String>(
                activity,
                R.layout.no_tool_row,
                activity.noMessageArray));
    }

    @Override
    public void onFailed()
    {
        // 恢复按钮
        activity.systemButton.setEnabled(true);
        activity.messages = null;
        LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail));
        activity.listView.setAdapter(new ArrayAdapter<String>(
                activity,
                R.layout.no_tool_row,
                activity.noMessageArray));
    }

    @Override
    public void onJsonError(String err)
    {
        // 恢复按钮
        activity.systemButton.setEnabled(true);
        activity.messages = null;
        // In test mode the raw error text replaces the localized message.
        if (LanveriaApp.getInstance().isTestMode())
        {
            LanveriaApp.getInstance().showBanner(err);
        } else
        {
            LanveriaApp.getInstance().showBanner(
                    activity.getString(R.string.json_err));
        }
        activity.listView.setAdapter(new ArrayAdapter<String>(
                activity,
                R.layout.no_tool_row,
                activity.noMessageArray));
    }

    @Override
    public void onNetWorkError(String err)
    {
        // 恢复按钮
        activity.systemButton.setEnabled(true);
        activity.messages = null;
        if (LanveriaApp.getInstance().isTestMode())
        {
            LanveriaApp.getInstance().showBanner(err);
        } else
        {
            LanveriaApp.getInstance().showBanner(
                    activity.getString(R.string.net_error));
        }
        activity.listView.setAdapter(new ArrayAdapter<String>(
                activity,
                R.layout.no_tool_row,
                activity.noMessageArray));
    }

    @Override
    public void onSucceed()
    {
        // 禁用当前按钮
        activity.systemButton.setEnabled(false);
        // 将消息数量置0
        com.lanveria.message.MessageManager.getInstance().setSystemMessageCount(0);
        // With the unread count now 0, a later loadSystemMessages for the same user can use the
        // cache. The list read here is the one the manager filled before calling onSucceed.
        activity.messages = activity.messageManager.getMessageList();
        // A null or empty list shows the placeholder row instead of an empty list.
        if (activity.messages != null && activity.messages.size() > 0)
        {
            activity.listView
                    .setAdapter(new MessageAdapter(activity, activity));
            // Keeps the row's child views from taking focus.
            activity.listView.setItemsCanFocus(false);
        } else
        {
            AppLog.logDebugTag("DEBUG", "消息为空");
            activity.listView.setAdapter(new ArrayAdapter<String>(
                    activity,
                    R.layout.no_tool_row,
                    activity.noMessageArray));
        }
    }

    @Override
    public void onUserDefineError(int code, String err)
    {
        // 恢复按钮
        activity.systemButton.setEnabled(true);
        activity.messages = null;
        // Unlike JSON and network errors, this always shows the generic failure text, even in test
        // mode.
        LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail));
        activity.listView.setAdapter(new ArrayAdapter<String>(
                activity,
                R.layout.no_tool_row,
                activity.noMessageArray));
    }
}
