/*
 * When a grid image finishes loading, this refreshes the whole adapter so getView asks for the
 * bitmap again; a failed load changes nothing.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PushPayQuickPayIconListener implements BitmapLoadListener {
    final PushPayQuickPayAdapter adapter;

    PushPayQuickPayIconListener(PushPayQuickPayAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        adapter.notifyDataSetChanged();
    }
}
