/*
 * Calls setHuoDongImage on the activity for every outcome of the image request except abort, which
 * does nothing. The activity therefore sets up its images whether the load succeeded or failed.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;

class InithuodongImageCallBack implements TaskCallback {

    final ManyGameHuoDongActivity activity;

    InithuodongImageCallBack(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAbort(String err_msg) {

    }

    @Override
    public void onFailed() {
        activity.setHuoDongImage();
    }

    @Override
    public void onJsonError(String json_error_msg) {
        activity.setHuoDongImage();
    }

    @Override
    public void onNetWorkError(String net_error_msg) {
        activity.setHuoDongImage();
    }

    @Override
    public void onSucceed() {
        activity.setHuoDongImage();
    }

    @Override
    public void onUserDefineError(int errorcode, String err_msg) {
        activity.setHuoDongImage();
    }

}
