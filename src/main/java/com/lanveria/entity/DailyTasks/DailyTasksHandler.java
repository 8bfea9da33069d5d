/*
 * Redraws the adapter's list on message 1, which IconLoadTask sends after an icon download; other
 * message codes are ignored.
 */
package com.lanveria.entity.DailyTasks;

import android.os.Handler;
import android.os.Message;

class DailyTasksHandler extends Handler {
    final DailyTasksActivity activity;

    DailyTasksHandler(DailyTasksActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1)
            activity.taskAdapter.notifyDataSetChanged();
    }
}
