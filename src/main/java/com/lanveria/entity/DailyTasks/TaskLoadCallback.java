/*
 * Turns a finished mission load into the screen's list. Every error path just shows a banner, and
 * onSucceed builds the rows and installs a new DailyTasksAdapter on the activity.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

import java.util.ArrayList;
import java.util.Map;

class TaskLoadCallback implements TaskCallback {
    final DailyTasksActivity activity;

    TaskLoadCallback(DailyTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        LanveriaApp.getInstance().showBanner(activity.getString(R.string.net_error));
    }

    @Override
    public void onNetWorkError(String content_server) {
        LanveriaApp.getInstance().showBanner(activity.getString(R.string.network_err));
    }

    @Override
    public void onJsonError(String content_server) {
        LanveriaApp.getInstance().showBanner(activity.getString(R.string.json_err));
    }

    @Override
    public void onUserDefineError(int code, String content) {
        LanveriaApp.getInstance().showBanner(activity.getString(R.string.net_error));
    }

    @Override
    public void onSucceed() {
        AppLog.logDebugMessage(this, "success");
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // The login row goes last once its daily amount is zero or less, where it is drawn as
        // done, and first while it can be claimed. For missions [A,B] this gives [A,B,Login] or
        // [Login,A,B].
        if (MessageManager.getInstance().getEveryDayAcca() <= 0) {
            list.addAll(activity.taskManager.missions);
            list.add(activity.createDailyLoginTask());
        } else {
            list.add(activity.createDailyLoginTask());
            list.addAll(activity.taskManager.missions);
        }

        // Replaces any earlier adapter, so rewardPending, iconCache and loadingIcons all start
        // over empty.
        activity.taskAdapter = new DailyTasksAdapter(activity, list, activity.taskManager);
        activity.taskList.setAdapter(activity.taskAdapter);
    }

    @Override
    public void onAbort(String msg) {
    }
}
