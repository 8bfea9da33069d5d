/*
 * Handles clicks on the daily-tasks close button and share area, dropping any click BusyChecker
 * flags as rapid. Close goes back only while the activity reports its UI available. Share
 * snapshots the content view and passes the bitmap, with the share text, to the share popup.
 */
package com.lanveria.entity.DailyTasks;

import android.graphics.Bitmap;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.share.ShareManager;

class ActivityClickListener implements View.OnClickListener {
    final DailyTasksActivity activity;

    ActivityClickListener(DailyTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (BusyChecker.isRapidClick())
            return;

        if (view.equals(activity.closeButton)) {
            if (activity.isUiAvailable()) {
                activity.back();
            }
        } else if (view.equals(activity.shareLayout)) {
            // getSidStatus is checked again here because init reads it only once, when it sets the
            // share area's visibility.
            if (ShareManager.getSidStatus() > 0) {
                Bitmap bitmap = ScreenUtils.captureView(activity.getContentView());
                String shareText = activity.getString(R.string.daily_task_share_content) + ShareManager.getShareAppName();
                ShareManager.showSharePopup(activity, shareText, bitmap, shareText, false, 3);
            }

        }
    }
}
