/*
 * Receives the result of a bitmap load and installs the bitmap as the background of the view given
 * at construction. A failed load leaves that view's background as it was.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanveria.common.utils.BitmapLoadListener;

class HallBackgroundCallback implements BitmapLoadListener {
    final HallActivity activity;
    private View view;

    public HallBackgroundCallback(HallActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onFailed() {
    }

    public void onSuccess(Bitmap bitmap) {
        this.view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
