/*
 * Refreshes an ItemListAdapter's rows by calling notifyDataSetChanged each time a bitmap finishes
 * loading; failed loads are ignored.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class ImageLoadListener implements BitmapLoadListener {
    final ItemListAdapter adapter;

    ImageLoadListener(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        adapter.notifyDataSetChanged();
    }
}
