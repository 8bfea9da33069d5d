/*
 * Handles the result of the room-entry request. Every failure path reports code 10020, shows a
 * toast and leaves the room through activity.back(); user-defined errors show the server's message
 * instead of the generic fail string. On success it raises the stored panel height to a minimum
 * that depends on device type, then either opens the password popup or connects.
 */
package com.dorraro;

import billing.lib.DeviceInfo;
import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.solratro.ExchangePopupWindow;

class RoomEnterCallback implements TaskCallback
{

    final RoomActivity activity;
    
    RoomEnterCallback(RoomActivity activity)
    {
        this.activity = activity;
    }

    /**
     * An abort is ignored: there is no report, no toast and no navigation.
     */
    @Override
    public void onAbort(String extra)
    {

    }

    @Override
    public void onFailed()
    {
        StatUploader.reportCode(10020,true);
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
        activity.back();
    }

    @Override
    public void onJsonError(String msg)
    {
        StatUploader.reportCode(10020,true);
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
        activity.back();
    }

    @Override
    public void onNetWorkError(String msg)
    {
        StatUploader.reportCode(10020,true);
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
        activity.back();
    }

    @Override
    public void onUserDefineError(int code, String msg)
    {
        StatUploader.reportCode(10020,true);
        LanveriaApp.getInstance().showToast(msg);
        activity.back();
    }

    @Override
    public void onSucceed()
    {
        // Tablets get a minimum height of scaleX(130) and phones get scaleY(180). A stored height
        // at or below the minimum is set to it; a larger one is kept.
        if (DeviceInfo.isTablet(activity))
        {
            if (MessageManager.getInstance().getPanelHeight() <= NumberUtil.scaleX(130))
            {
                MessageManager.getInstance().setPanelHeight(NumberUtil.scaleX(130));
            }
        }
        else
        {
            if (MessageManager.getInstance().getPanelHeight() <= NumberUtil.scaleY(180))
            {
                MessageManager.getInstance().setPanelHeight(NumberUtil.scaleY(180));
            }
        }

        // A locked room opens the password popup instead of connecting; its send button connects.
        if (MessageManager.getInstance().getExchangeState() == 1
                && !MessageManager.getInstance().isExchanged())
        {
            activity.openPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID, new ExchangePopupWindow(activity,
                    null, MessageManager.getInstance().getTid(),1));
        }
        else
        {
            activity.connect();
        }
    }
    
}
