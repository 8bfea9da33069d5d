/*
 * Downloads one task icon through PhpRequest in onThreadRun and stores it in both the adapter's
 * iconCache and BitmapCache. Then onAfterUIRun asks the activity handler to redraw the list, but
 * only if a bitmap arrived.
 */
package com.lanveria.entity.DailyTasks;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;

class IconLoadTask extends BackgroundTask {
    private final String iconKey;
    final DailyTasksAdapter adapter;

    IconLoadTask(DailyTasksAdapter adapter,String iconKey) {
        this.adapter = adapter;
        this.iconKey = iconKey;
    }

    @Override
    public void onUIBackPressed() {
        //用户按任务进度框返回键时回调，可做一些设置
    }

    @Override
    public void onThreadRun() {
        Bitmap b = PhpRequest.loadBitmap(iconKey);
        adapter.iconCache.put(iconKey, b);
        BitmapCache.putUserBitmap(iconKey, b);
    }

    @Override
    public void onAfterUIRun() {
        Bitmap b = adapter.iconCache.get(iconKey);
        if (null != b) {
            adapter.activity.handler.sendEmptyMessage(1);
        }
    }
}
