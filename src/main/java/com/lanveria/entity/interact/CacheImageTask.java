/*
 * Downloads an image on a background thread for the dongtai adapter and stores it in BitmapCache
 * under its URL. It then sends empty message 3 to the activity's handler. The image source is
 * turned into a URL with toString, so it must not be null.
 */
package com.lanveria.entity.interact;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;

class CacheImageTask extends BackgroundTask {
    final InteractDongtaiAdapter dongtaiAdapter;
    private final Object imageSource;

    CacheImageTask(final InteractDongtaiAdapter dongtaiAdapter, final Object imageSource) {
        this.dongtaiAdapter = dongtaiAdapter;
        this.imageSource = imageSource;
    }

    @Override
    public void onAfterUIRun() {
    }

    @Override
    public void onThreadRun() {
        String url = imageSource.toString();
        Bitmap bitmap = PhpRequest.loadBitmap(url);
        BitmapCache.putUserBitmap(url, bitmap);
        dongtaiAdapter.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onUIBackPressed() {
    }
}
