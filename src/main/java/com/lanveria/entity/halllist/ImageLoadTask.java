/*
 * Downloads a bitmap by path on a worker thread and, when one comes back, stores it in
 * BitmapCache's user bitmaps keyed by that same path. There is no UI step and nothing to cancel.
 */
package com.lanveria.entity.halllist;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;

class ImageLoadTask extends BackgroundTask
{
    private final String imagePath;
    final RoomListManager roomList;

    ImageLoadTask(RoomListManager roomList, String imagePath)
    {
        this.roomList = roomList;
        this.imagePath = imagePath;
    }

    @Override
    public void onAfterUIRun()
    {
    }

    @Override
    public void onThreadRun()
    {
        Bitmap bitmap = PhpRequest.loadBitmap(this.imagePath);
        if (bitmap != null)
            BitmapCache.putUserBitmap(this.imagePath, bitmap);
    }

    @Override
    public void onUIBackPressed()
    {
    }
}
