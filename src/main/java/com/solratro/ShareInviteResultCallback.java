/*
 * Task callback that reports the result of inviting networked friends. Only onSucceed acts: it
 * reads the owner's inviteManager.rewardMoney and shows one popup message chosen by that value and
 * the login method. The other callbacks are empty, so those outcomes show nothing here.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.login.LoginMethod;

/**
 * 联网好友邀请的邀请回应回调函数
 */
class ShareInviteResultCallback implements TaskCallback {
    final ShareWindow owner;
    
    ShareInviteResultCallback(ShareWindow inviteController) {
        owner = inviteController;
    }

    @Override
    public void onAbort(String abort) {

    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onJsonError(String json) {
    }

    @Override
    public void onNetWorkError(String err) {
    }

    @Override
    public void onSucceed() {
        // 显示邀请结果
        if (owner.inviteManager.rewardMoney.equals("0")) { // 一个也没邀请成功
            // rewardMoney is a string and must be non-null. Any value other than "0" counts as at
            // least one invite sent.
            LanveriaApp.getInstance().showPopupMessage(
                    owner.context.getResources().getString(
                            R.string.invite_friend_tip7));
        } else {
            // For FANTI the reward sits between the two parts of inviteTipTextsFanti, so a reward
            // of "50" gives part0 + "50" + part1. FB_TL appends the reward to tip5, and any other
            // login method shows no message.
            if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) { // 反体登录
                LanveriaApp.getInstance().showPopupMessage(
                        owner.inviteTipTextsFanti[0]
                                + owner.inviteManager.rewardMoney
                                + owner.inviteTipTextsFanti[1]);
            } else if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
                LanveriaApp.getInstance().showPopupMessage(
                        owner.context.getResources().getString(
                                R.string.invite_friend_tip5)
                                + owner.inviteManager.rewardMoney);
            }
        }
    }

    @Override
    public void onUserDefineError(int arg0, String arg1) {

    }

}
