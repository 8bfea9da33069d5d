/*
 * Message handler that uses up one pending room notice and adds one to the stored room_notice
 * count.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;

class RoomNoticeHandler extends AppMessage {

    final RoomPushProcessor owner;

    RoomNoticeHandler(RoomPushProcessor owner, int id, Object obj) {
        super(id, obj);
        this.owner = owner;
    }

    @Override
    public void onMsg(int id, Object arg) {
        // The flag is cleared before the count rises, so a later message without a new notice
        // leaves the count unchanged.
        if (MessageManager.getInstance().hasRoomNotice()) {
            MessageManager.getInstance().setHasRoomNotice(false);
            // 房间提示次数+1
            Prefs.putInt("room_notice", Prefs.getInt("room_notice", 0) + 1);
        }
    }
}
