/*
 * When the HallTigerPopup finishes, marks the adapter's reward as pending and redraws the list so
 * the TESHULAOHUJI row shows as claimable.
 */
package com.lanveria.entity.DailyTasks;

import com.solratro.FinishListener;

class PopupFinishListener implements FinishListener {
    final DailyTasksAdapter adapter;

    PopupFinishListener(DailyTasksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinish() {
        if (!adapter.isRewardPending()) {
            adapter.setRewardPending(true);
        }

        adapter.refreshList();
    }
}
