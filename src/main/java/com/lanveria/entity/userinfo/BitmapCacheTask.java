package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;

/**
 * Downloads a bitmap off the UI thread, stores it under its URL, then reports success on the UI
 * thread.
 */
class BitmapCacheTask extends BackgroundTask {
    final UserInfoManager owner;
    private final TaskCallback callback;
    private final String url;

    BitmapCacheTask(final UserInfoManager owner, final String url, final TaskCallback callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        this.callback.onSucceed();
    }

    @Override
    public void onThreadRun() {
        final Bitmap bitmap = PhpRequest.downloadBitmap(this.url);
        Prefs.saveBitmap(this.url, bitmap);
        // The bitmap is recycled after saving, so it must not be used again; a failed download
        // (null) has nothing to recycle.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
