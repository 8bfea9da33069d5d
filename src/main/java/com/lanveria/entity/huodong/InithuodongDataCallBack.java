/*
 * Reacts to the outcome of loading activity data for ManyGameHuoDongActivity. Abort sends the
 * activity back, and a network error only shows a banner and logs. Every other outcome resets the
 * activity's values to 0. On success it also opens the tab named by goTab, but only if listNumber
 * has enough entries.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

class InithuodongDataCallBack implements TaskCallback {

    final ManyGameHuoDongActivity activity;

    InithuodongDataCallBack(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAbort(String err_msg) {
        activity.back();
    }

    @Override
    public void onFailed() {
        activity.setValues(0);
    }

    @Override
    public void onJsonError(String json_error_msg) {
        activity.setValues(0);
    }

    @Override
    public void onNetWorkError(String net_error_msg) {
        // Unlike the other failure paths, values are not reset here.
        LanveriaApp.getInstance().showBanner(
                activity.getString(R.string.network_err));
        AppLog.logDebugMessage(this, "onNetWorkError:"
                + activity.getString(R.string.network_err));
    }

    @Override
    public void onSucceed() {
        activity.setValues(0);
        if (activity.listNumber != null) {
            // goTab 1, 2 and 3 select the second, third and fourth tab; each needs listNumber to
            // hold at least goTab + 1 entries.
            switch (activity.goTab) {
            case 1:
                if (activity.listNumber.size() >= 2) {
                    activity.huodong2.performClick();
                }
                break;
            case 2:
                if (activity.listNumber.size() >= 3) {
                    activity.huodong3.performClick();
                    // This break sits inside the if. With goTab 2 and fewer than 3 entries,
                    // control falls through to case 3, whose check for 4 entries also fails, so
                    // nothing is clicked.
                    break;
                }
            case 3:
                if (activity.listNumber.size() >= 4) {
                    activity.huodong4.performClick();
                }
                break;

            default:
                break;
            }
        }
    }

    @Override
    public void onUserDefineError(int errorcode, String err_msg) {
        activity.setValues(0);
    }

}
