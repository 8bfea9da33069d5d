/*
 * Reacts to a finished photo load by refreshing the whole net contact list, so every row is bound
 * again. The bitmap argument itself is unused, and a failure changes nothing.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PhotoLoadCallback implements BitmapLoadListener {
    final NetContactListAdapter adapter;
    
    PhotoLoadCallback(NetContactListAdapter owner) {
        adapter = owner;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed() {

    }

}
