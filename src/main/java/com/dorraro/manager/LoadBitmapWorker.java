/*
 * Worker for a UserInfoImageTask that loads a seat's avatar: onThreadRun downloads from the json's
 * "mbig" URL into bitmap, and onAfterUIRun, only for a non-null result, sets it on the SeatInfo
 * and caches it.
 */
package com.dorraro.manager;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import org.json.JSONObject;

class LoadBitmapWorker extends BackgroundTask
{
    final UserInfoImageTask parentTask;

    private final JSONObject json;

    private final SeatInfo callback;

    Bitmap bitmap = null;

    LoadBitmapWorker(final UserInfoImageTask parentTask, JSONObject json, SeatInfo callback)
    {
        this.parentTask = parentTask;
        this.json = json;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun()
    {
        if (bitmap != null)
        {
            callback.setAvatarBitmap(bitmap);
            // The cache key is the raw "mbig" value, not the slash-collapsed one used for the
            // download.
            SeatManager.getInstance().cacheBitmap(JsonUtil.getString(json, "mbig", ""), bitmap);
        }
    }

    @Override
    public void onThreadRun()
    {
        // The pattern has no special characters, so each run of four slashes becomes one: "a////b"
        // gives "a/b".
        bitmap = PhpRequest.downloadBitmap(JsonUtil.getString(json, "mbig", "").replaceAll("////", "/"));
    }

    @Override
    public void onUIBackPressed()
    {
    }
}
