/*
 * Handles a tap on a knockout room row. It fills the global message singleton with the entry
 * source, chat flag, room id and the tapped match data, and flags special matches. It then asks
 * the screen to enter the room.
 */
package com.lanveria.entity.match;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.message.MessageManager;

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
        MessageManager
                .getInstance().setEnterRoomFrom(
                        2);
        MessageManager.getInstance().setChatRoomOnly(false);
        // The adapter's row id, cast to int, becomes the room id.
        MessageManager.getInstance().setRoomId(
                (int) id);
        // 列表首项为表头，数据下标需减一
        MessageManager.getInstance().matchData = activity.roomAdapter.roomInfo.get(position - 1);
        // Only a ttype of 2 sets specialMatch; other types leave the flag unchanged rather than
        // clearing it.
        if (activity.roomAdapter.roomInfo.get(position - 1).getTtype() == 2)
            MessageManager.getInstance().specialMatch = true;
        activity.toRoom();
    }
}
