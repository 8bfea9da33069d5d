/*
 * Puts a bitmap that finished loading late straight into the popup's single-item icon, replacing
 * the coin drawable set while it loaded; a failed load leaves the coin.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PushPayIconLoadListener implements BitmapLoadListener {
    final PushPayPopup2 popup;

    PushPayIconLoadListener(PushPayPopup2 popup_) {
        this.popup = popup_;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        popup.fantiIcon.setImageBitmap(bitmap);
    }
}
