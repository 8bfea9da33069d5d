/*
 * Receives H5 page content and a share message for the activity. setData stores the HTML, and
 * setMsg writes the message straight into the activity's msgToShare. On success the HTML is loaded
 * into the activity's WebView, or a banner reports failure if it is still empty. Every other
 * outcome is ignored.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

/**
 * 获取h5页面数据后的回调
 */
public class getH5DataCallBack implements TaskCallback{
    final ManyGameHuoDongActivity activity;
    private String data;
    public getH5DataCallBack(ManyGameHuoDongActivity activity) {
        this.activity = activity;
        this.data = "";
    }

    @Override
    public void onAbort(String err_msg) {
        
    }

    @Override
    public void onFailed() {
        
    }

    @Override
    public void onJsonError(String json_error_msg) {
        
    }

    @Override
    public void onNetWorkError(String net_error_msg) {
        
    }

    @Override
    public void onSucceed() {
        // data starts out empty, so a success with no earlier setData call, or one that set "",
        // ends here.
        if(this.data.equals("")){
            LanveriaApp.getInstance().showBanner(activity.getString(R.string.get_data_failed));
            return;
        }
        // Both the base URL and the history URL are null; the string is loaded as UTF-8 text/html.
        activity.webView
        .loadDataWithBaseURL(null, this.data, "text/html", "utf-8", null);
    }

    @Override
    public void onUserDefineError(int errorcode, String err_msg) {
        
    }
    public void setData(String data){
        this.data = data;
    }
    public void setMsg(String msg){
        activity.msgToShare = msg;
    }
    
}
