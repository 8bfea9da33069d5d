/*
 * Updates the message screen when a user-message load ends. Success disables the user tab button,
 * zeroes the global unread user count and shows the loaded list, or the no-message row when the
 * list is empty. Every other outcome re-enables the button, sets the screen's messages to null and
 * shows the no-message row. Failed, JSON, network and user-defined errors also show a banner; in
 * test mode, JSON, network and user-defined errors show the raw error text instead.
 */
package com.lanveria.entity.message;

import android.widget.ArrayAdapter;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppLog;

class UserMessageCallback implements TaskCallback
{
    final MessageCenterActivity activity;

    UserMessageCallback(final MessageCenterActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onAbort(String err)
    {
        // 请求中断的回调
        // 恢复按钮
        activity.userButton.setEnabled(true);
        // The list switches to a plain ArrayAdapter over the placeholder array, so no
        // MessageAdapter reads the null messages.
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
        activity.userButton.setEnabled(true);
        // A general failure never shows the raw text, even in test mode.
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
        // Json解析错误的回调
        // 恢复按钮
        activity.userButton.setEnabled(true);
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
        // 网络错误的回调
        // 恢复按钮
        activity.userButton.setEnabled(true);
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
        // 请求成功
        // 禁用按钮
        activity.userButton.setEnabled(false);
        // loadUserMessages uses its cache only when this count is at most 0. Zeroing it here lets
        // the next load for the same user skip the network.
        com.lanveria.message.MessageManager.getInstance().setUserMessageCount(0);
        // This is the list MessageManager filled before calling onSucceed, either from the cache
        // or from a parsed reply.
        activity.messages = activity.messageManager.getMessageList();
        // A null or empty list falls back to the placeholder row.
        if (activity.messages != null && activity.messages.size() > 0)
        {
            activity.listView.setAdapter(new MessageAdapter(activity, activity));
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
        // 用户定义的错误
        // 恢复按钮
        activity.userButton.setEnabled(true);
        activity.messages = null;
        // Unlike the system callback, user-defined errors here also show the raw text in test
        // mode.
        if (LanveriaApp.getInstance().isTestMode())
        {
            LanveriaApp.getInstance().showBanner(err);
        } else
        {
            LanveriaApp.getInstance().showBanner(
                    activity.getString(R.string.fail));
        }
        activity.listView.setAdapter(new ArrayAdapter<String>(
                activity,
                R.layout.no_tool_row,
                activity.noMessageArray));
    }
}
