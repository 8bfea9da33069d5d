/*
 * Refreshes the whole room list when a bitmap finishes loading, so that rows can show the new
 * image. A failed load is ignored.
 */
package com.lanveria.entity.match;

import android.graphics.Bitmap;
import android.view.View;

import com.lanveria.common.utils.BitmapLoadListener;

class AdapterImageCallback implements BitmapLoadListener {
    final RoomListAdapter adapter;
    private View view;

    public AdapterImageCallback(RoomListAdapter adapter, View v) {
        this.adapter = adapter;
        this.view = v;
    }

    public void onFailed() {
    }

    public void onSuccess(Bitmap arg0) {
        adapter.notifyDataSetChanged();
    }
}
