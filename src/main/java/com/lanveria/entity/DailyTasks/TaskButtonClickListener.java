/*
 * Handles a row's open button using the mission tag that getView stored on it. TESHULAOHUJI opens
 * the popup without auto-play, and changePic or changeName opens UserInfoActivity and finishes
 * this screen.
 */
package com.lanveria.entity.DailyTasks;

import android.view.View;

import com.lanveria.common.upload.StatUploader;

class TaskButtonClickListener implements View.OnClickListener {
    private final int toHigherTask;
    private final int smallBlind;
    final DailyTasksAdapter adapter;

    TaskButtonClickListener(DailyTasksAdapter adapter,int toHigherTask, int smallBlind) {
        this.adapter = adapter;
        this.toHigherTask = toHigherTask;
        this.smallBlind = smallBlind;
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        if ("TESHULAOHUJI".equals(tag)) {
            adapter.showTaskPopup(false);
            StatUploader.endTimedRecord(11046, false);
        } else if ("changePic".equals(tag) || "changeName".equals(tag)) {
            adapter.openUserInfo();
        }
        // Checked separately from the tag, so a go-higher row enters the room even when its
        // mission also matched above.
        if (toHigherTask == 1) {
            adapter.enterRoom(smallBlind);
        }
    }
}
