/*
 * Handles the daily-tasks popup that showGotoPopup opens: click id 0 logs an analytics event,
 * starts DailyTasksActivity and finishes the current activity, and any other click id does
 * nothing.
 */
package com.dorraro.bankrupt;

import android.content.Intent;

import com.lanveria.common.ClickCallback;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.umeng.analytics.MobclickAgent;

class DailyTasksClickListener implements ClickCallback {

    final BankruptRewardAdapter adapter;

    DailyTasksClickListener(BankruptRewardAdapter adapter) {this.adapter = adapter;}

    @Override
    public void onClick(int dialogID, int clickID) {
        if (clickID == 0) {
            MobclickAgent.onEvent(adapter.mActivity,
                    "Game-\u6bcf\u65e5\u4efb\u52a1\u6309\u94ae\u70b9\u51fb\u6570",
                    "\u70b9\u51fb\u6bcf\u65e5\u4efb\u52a1\u524d\u5f80\u6309\u94ae\u7684\u6b21\u6570");
            final Intent intent = new Intent(adapter.mActivity, DailyTasksActivity.class);
            adapter.mActivity.startActivity(intent);
            // Finishing the current screen means that pressing back from the task screen does not
            // return to it.
            adapter.mActivity.finish();
        }
    }
}
