/*
 * Shows WebView load progress in the activity's progress dialog. Each progress callback posts
 * message 111, whose handler shows the dialog and writes the percentage, such as "42%", into
 * progressTextView. Once progress reaches 100, the handler hides the dialog.
 */
package com.lanveria.entity.huodong;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanveria.common.AppMessage;

class MyWebChromeClient extends WebChromeClient {
    final ManyGameHuoDongActivity activity;

    MyWebChromeClient(ManyGameHuoDongActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(WebView view, final int progress) {
        new AppMessage(111, null) {
            @Override
            public void onMsg(int id, Object obj) {
                activity.showDialog();
                activity.progressTextView
                        .setText(progress + "%");
                activity.progressTextView.postInvalidate();
                if (progress == 100) {
                    activity.hideDialog();
                }
            }

        }.post();
    }
}
