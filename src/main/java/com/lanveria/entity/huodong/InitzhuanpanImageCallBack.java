/*
 * Handles the result of the wheel-image download started by ZhuanPanView. On success it has the
 * view scale and use the bitmap that the download left in its zhuanpan field. Failure, network,
 * JSON and user-defined errors all open the same net_error popup on the view's activity, and an
 * abort does nothing.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.solratro.PopupMessage;

class InitzhuanpanImageCallBack implements TaskCallback {
    final ZhuanPanView zhuanPanView;

    InitzhuanpanImageCallBack(ZhuanPanView zhuanPanView) {
        this.zhuanPanView = zhuanPanView;
    }

    public void onSucceed() {
        // This runs after the background download has stored a non-null bitmap in zhuanpan, so the
        // scaling step has an image to work on.
        this.zhuanPanView.setZhuanpanImage();
    }

    public void onFailed() {
        this.zhuanPanView.context.openPopupWindow(180, new PopupMessage(this.zhuanPanView.context, this.zhuanPanView.context.getString(R.string.net_error), null));
    }

    public void onAbort(String error) {
    }

    public void onNetWorkError(String error) {
        this.zhuanPanView.context.openPopupWindow(180, new PopupMessage(this.zhuanPanView.context, this.zhuanPanView.context.getString(R.string.net_error), null));
    }

    public void onJsonError(String error) {
        this.zhuanPanView.context.openPopupWindow(180, new PopupMessage(this.zhuanPanView.context, this.zhuanPanView.context.getString(R.string.net_error), null));
    }

    public void onUserDefineError(int code, String error) {
        this.zhuanPanView.context.openPopupWindow(180, new PopupMessage(this.zhuanPanView.context, this.zhuanPanView.context.getString(R.string.net_error), null));
    }
}
