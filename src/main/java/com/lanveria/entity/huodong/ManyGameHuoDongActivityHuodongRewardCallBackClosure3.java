/*
 * Click handler whose onClick ignores both arguments and does nothing, so any button it is
 * attached to triggers no extra action.
 */
package com.lanveria.entity.huodong;

import com.lanveria.common.ClickCallback;

class ManyGameHuoDongActivityHuodongRewardCallBackClosure3 implements ClickCallback {

    final huodongRewardCallBack callBack;

    ManyGameHuoDongActivityHuodongRewardCallBackClosure3(huodongRewardCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(int position, int which) {
    }
}
