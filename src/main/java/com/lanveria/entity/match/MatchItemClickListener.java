package com.lanveria.entity.match;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.message.UserDataStore;

/**
 * 淘汰赛房间点击监听
 * 
 */
class MatchItemClickListener implements AdapterView.OnItemClickListener
{
    final MatchActivity activity;

    MatchItemClickListener(final MatchActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        UserDataStore
                .getInstance().setEnterRoomFrom(
                        2);
        UserDataStore.getInstance().setChatRoomOnly(false);
        // The row id becomes the room id, cast to int.
        UserDataStore.getInstance().setRoomId(
                (int) id);
        // 列表首项为表头，数据下标需减一
        UserDataStore.getInstance().matchData = activity.matchAdapter.matchList.get(position - 1)
                .getMatchData();
        // Only matches of type 2 set the special flag here. A type 2 match leaves it true for
        // later non-special entries, because nothing here resets it.
        if (activity.matchAdapter.matchList.get(position - 1).getMatchType() == 2)
            UserDataStore.getInstance().specialMatch = true;
        // This is called after the shared store is filled, so the room screen sees the new values.
        activity.toRoom();
    }
}
