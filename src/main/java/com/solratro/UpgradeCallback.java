/*
 * Handles the result of the upgrade request. On success, if the popup is still showing, it ends a
 * timed statistic, updates MessageManager, moves the popup to step 3, shows the difference from
 * moneyBefore, and finally calls upgradeInfo.onSucceed. If the popup has closed, none of this
 * happens. On failure it shows errorMessage, and the other error callbacks do nothing.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;

/**
 * 升级成功的回调函数
 * 
 */
public class UpgradeCallback implements TaskCallback
{
    final SafeUpgradePopup popup; // 父窗口
    public String errorMessage; // 错误消息
    /**
     * Despite its name, the code treats this value as a money amount: it is passed to
     * MessageManager and moneyBefore is subtracted from it.
     */
    public long startTime;

    public UpgradeCallback(SafeUpgradePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onJsonError(String s)
    {
    }

    @Override
    public void onUserDefineError(int errCode, String errInfo)
    {
    }

    @Override
    public void onFailed()
    {
        LanveriaApp.getInstance().showBanner(errorMessage);
    }

    // 升级成功时的处理
    @Override
    public void onSucceed()
    {
        // Returning here skips the statistic, the message update and the upgradeInfo notification,
        // not just the display.
        if (!popup.isPopupWindowShow())
        {
            return;
        }

        StatUploader.endTimedRecord(11143, false);
        MessageManager.getInstance().update(startTime);
        popup.showStep(3);

        // 弹出获得筹码的提示框
        long money = startTime - popup.moneyBefore;
        popup.showResult(Long.toString(money));

        // 发送升级成功消息
        popup.upgradeInfo.onSucceed();
    }

    @Override
    public void onAbort(String response)
    {
    }

    @Override
    public void onNetWorkError(String networkErrorMsg)
    {
    }

}
