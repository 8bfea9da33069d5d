/*
 * Starts a reward claim for one row with a fresh RewardCallback per click. The login row (type
 * "1") goes through taskManager.setMoney, and other rows go through finishMission with their
 * mission name. Non-login buttons are grayed and disabled at once, before any result arrives;
 * RewardCallback's redraw later rebuilds the button from the row's status.
 */
package com.lanveria.entity.DailyTasks;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

class RewardClickListener implements View.OnClickListener {
    private final int listPosition;

    final DailyTasksAdapter adapter;

    private final String taskType;
    private final String taskProps;
    private final String taskMission;

    RewardClickListener(DailyTasksAdapter adapter, int position, String type, String props, String mission) {
        this.adapter = adapter;
        listPosition = position;
        taskType = type;
        taskProps = props;
        taskMission = mission;
    }

    @Override
    public void onClick(View view) {
        if (BusyChecker.isRapidClick())
            return;

        com.umeng.analytics.b.n(adapter.activity, "btn_getward", "每日任务_领取奖励");

        RewardCallback callback = new RewardCallback(adapter, listPosition, taskType, taskProps);
        if (taskType.equals("1")) {

            adapter.taskManager.setMoney(adapter.activity, callback, null);

        } else {
            view.setBackgroundResource(R.drawable.gray_button_9);
            view.setEnabled(false);
            view.setOnTouchListener(null);

            adapter.taskManager.finishMission(adapter.activity, taskMission, callback);

        }

        // rewardPending is cleared as soon as the claim is sent, so the next redraw no longer
        // forces the TESHULAOHUJI row to claimable.
        if (taskMission.equals("TESHULAOHUJI")) {
            adapter.rewardPending = false;
        }
    }

}
