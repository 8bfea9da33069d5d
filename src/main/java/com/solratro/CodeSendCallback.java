/*
 * Handles the result of the request that sends a verification code. On success it moves the
 * upgrade popup to step 2 and shows a banner, but only if the popup is still showing. On failure
 * it shows errorMessage. The JSON, user-defined, abort and network error callbacks do nothing.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

public class CodeSendCallback implements TaskCallback
{
    final SafeUpgradePopup popup;
    public String errorMessage;

    public CodeSendCallback(SafeUpgradePopup popup)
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
        // errorMessage is shown as it is, so a caller that never assigns it passes null to
        // showBanner.
        LanveriaApp.getInstance().showBanner(errorMessage);
    }

    @Override
    public void onSucceed()
    {
        // If the popup has already closed, no step change and no banner take place.
        if (!popup.isPopupWindowShow())
        {
            return;
        }

        // 切换到输入认证码弹出框
        popup.showStep(2);

        // 弹出验证码已经发送的提示
        LanveriaApp.getInstance().showBanner(popup.activity.getString(R.string.upgrade_codetoast));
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
