/*
 * Calls setHuoDongTag on the activity for every outcome of the tag request except abort, which
 * does nothing. The activity therefore sets up its tags whether the load succeeded or failed.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;

class InithuodongTagCallBack implements TaskCallback {

    final ManyGameHuoDongActivity activity;

    InithuodongTagCallBack(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAbort(String err_msg) {

    }

    @Override
    public void onFailed() {
        activity.setHuoDongTag();
    }

    @Override
    public void onJsonError(String json_error_msg) {
        activity.setHuoDongTag();
    }

    @Override
    public void onNetWorkError(String net_error_msg) {
        activity.setHuoDongTag();
    }

    @Override
    public void onSucceed() {
        activity.setHuoDongTag();
    }

    @Override
    public void onUserDefineError(int errorcode, String err_msg) {
        activity.setHuoDongTag();
    }

}
