/*
 * Refreshes the room's daily-task list after a task icon bitmap loads, so rows redraw with it; a
 * failed load changes nothing.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class TaskIconLoadListener implements BitmapLoadListener {


    final RoomDailyTaskPopup taskPopup;

    TaskIconLoadListener(RoomDailyTaskPopup taskPopup) {
        this.taskPopup = taskPopup;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        taskPopup.taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed() {

    }
}
