/*
 * Shows or hides the activity's event entry after a successful request. The entry is visible only
 * when MessageManager reports the activity open and its state is not 1; otherwise it is hidden.
 * The error and abort callbacks leave it unchanged.
 */
package com.dorraro;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.message.MessageManager;

class RoomVisibilityCallback implements TaskCallback
{

    final RoomActivity activity;

    RoomVisibilityCallback(RoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAbort(String extra)
    {

    }

    @Override
    public void onFailed()
    {

    }

    @Override
    public void onJsonError(String msg)
    {

    }

    @Override
    public void onNetWorkError(String msg)
    {

    }

    @Override
    public void onSucceed()
    {
        if (MessageManager.getInstance().isActivityOpen()
                && MessageManager.getInstance().getActivityState() != 1)
        {
            activity.activityEntry.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.activityEntry.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserDefineError(int code, String msg)
    {

    }

}
