/*
 * When a task row's exit animation ends, removes the first task of the group at index and
 * refreshes the list so the row disappears.
 */
package com.solratro;

import android.view.animation.Animation;

class TaskItemRemoveListener implements Animation.AnimationListener {


    final RoomDailyTaskPopup taskPopup;
    private final int index;

    TaskItemRemoveListener(RoomDailyTaskPopup taskPopup, int index) {
        this.taskPopup = taskPopup;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TaskItem[] thisGroup = taskPopup.taskGroups.get(index);
        // Each item moves one slot left, so [A, B, C] becomes [B, C, null]; the array keeps its
        // length and the last slot is nulled.
        for (int i = 0; i < thisGroup.length - 1; i++) {
            thisGroup[i] = thisGroup[i + 1];
        }
        thisGroup[thisGroup.length - 1] = null;

        taskPopup.taskAdapter.notifyDataSetChanged();
    }

}
