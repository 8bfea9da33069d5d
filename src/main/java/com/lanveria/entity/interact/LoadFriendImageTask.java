/*
 * Downloads one friend's avatar on a background thread and hands it to the activity's handler. For
 * row 0 it first sends message 7 with the bitmap. For every row it then sends message 10 with a
 * FriendImageResult, caches the bitmap by URL and sends empty message 1. A null bitmap sends
 * nothing and caches nothing.
 */
package com.lanveria.entity.interact;

import android.graphics.Bitmap;
import android.os.Message;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;

class LoadFriendImageTask extends BackgroundTask {
    final InteractListAdapter listAdapter;
    private final Object imageSource;
    private final int position;// 列表项位置

    LoadFriendImageTask(
            final InteractListAdapter listAdapter, final Object imageSource, final int position) {
        this.listAdapter = listAdapter;
        this.imageSource = imageSource;
        this.position = position;
    }

    @Override
    public void onAfterUIRun() {
    }

    @Override
    public void onThreadRun() {
        String url = imageSource.toString();
        Bitmap bitmap = PhpRequest.loadBitmap(url);
        if (bitmap != null) {
            if (position == 0) {// 是否是第一个牌友
                Message msg = new Message();
                msg.what = 7;
                msg.obj = bitmap;
                listAdapter.activity.handler.sendMessage(msg);
            }
            FriendImageResult result = new FriendImageResult(listAdapter);
            result.setIndex(position);
            result.setUrl(url);
            result.setBitmap(bitmap);
            // A separate Message is built because one instance cannot be queued twice.
            Message message = new Message();
            message.what = 10;
            message.obj = result;
            listAdapter.activity.handler.sendMessage(message);
            // cache bitmap
            BitmapCache.putUserBitmap(url, bitmap);
            // Sent after caching, so code that runs for message 1 can find this bitmap in
            // BitmapCache under its URL.
            listAdapter.activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
