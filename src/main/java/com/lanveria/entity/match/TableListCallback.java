/*
 * Handles the outcome of a table-list load for MatchActivity. On success it copies
 * activity.dataSource.tables into the room list, installs a new RoomListAdapter and applies
 * display settings. An abort sends the activity back; every error callback is ignored.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.TaotaiRecord;

import java.util.Iterator;

class TableListCallback implements TaskCallback {
    final MatchActivity activity;

    TableListCallback(MatchActivity activity) {
        this.activity = activity;
    }

    public void onAbort(String data) {
        activity.back();
    }

    public void onFailed() {
    }

    public void onJsonError(String data) {
    }

    public void onNetWorkError(String data) {
    }

    public void onSucceed() {
        MatchActivity.useCache = false;

        // rooms is cleared and refilled, so the same list object gets the new contents before it
        // is handed to the new adapter.
        Iterator<TaotaiRecord> iter = activity.dataSource.tables.iterator();
        activity.rooms.clear();

        while (iter.hasNext()) {
            TaotaiRecord table = iter.next();
            activity.rooms.add(table);
        }

        activity.roomAdapter = new RoomListAdapter(activity, activity, activity.rooms);
        activity.listView.setAdapter(activity.roomAdapter);
        activity.roomAdapter.notifyDataSetChanged();

        // While Prefs.lastResult is below 3 and vibrateEnabled is set, the notice is shown.
        // vibrateEnabled is cleared so it shows only once in this run, and open_times is saved as
        // lastResult + 1.
        if ((Prefs.lastResult < 3) && Prefs.vibrateEnabled) {
            Prefs.vibrateEnabled = false;
            Prefs.putInt("open_times", Prefs.lastResult + 1);
            activity.showNotice();
        }

        // When displayData returns false, the setting chosen by dataStatus is reset and saved, and
        // its control's visibility changes (4 is INVISIBLE, 0 is VISIBLE). Values 1 and 2 set
        // hideFullRoom or hideEmptyRoom to false. Values 3 and 4 set sixMode or nineMode to true.
        if (!activity.displayData(activity.orderType, activity.orderAsc, new boolean[]{false})) {
            if (activity.dataStatus == 1) {
                activity.hideFullRoom = false;
                activity.checkboxCheck.setVisibility(4);
                BitmapCache.putBoolean("hidden_man_match", activity.hideFullRoom);
            } else if (activity.dataStatus == 2) {
                activity.hideEmptyRoom = false;
                activity.checkboxCheck2.setVisibility(4);
                BitmapCache.putBoolean("hidden_kong_match", activity.hideEmptyRoom);
            } else if (activity.dataStatus == 3) {
                activity.sixMode = true;
                activity.sixCheckButton.setVisibility(0);
                BitmapCache.putBoolean("is_six_peo", activity.sixMode);
            } else if (activity.dataStatus == 4) {
                activity.nineMode = true;
                activity.nineCheckButton.setVisibility(0);
                BitmapCache.putBoolean("is_nine_peo", activity.nineMode);
            }
        }

        // Clears autoRefresh after a successful load.
        if (MatchActivity.autoRefresh) {
            MatchActivity.autoRefresh = !MatchActivity.autoRefresh;
        }
    }

    public void onUserDefineError(int errCode, String data) {
    }
}
