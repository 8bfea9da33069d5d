/*
 * Handles the answer to a leave-room dialog, with the same behaviour as LeaveRoomListener. Confirm
 * adds a timed record, sets jump mode 0 and calls back() on the RoomActivity. Cancel may first
 * reopen the bet popup, then adds its own record under the same id 16240.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

class LeaveRoomAltListener implements ClickCallback {
    final RoomMenuClickListener owner;

    LeaveRoomAltListener(RoomMenuClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(int iCode, int iWhich) {
        // 0 is the confirm button
        if (iWhich == 0) {
            StatUploader.addTimedRecord(16240, false,
                    "\u70b9\u51fb\u786e\u8ba4\u9000\u51fa\u623f\u95f4\u7684\u6b21\u6570=1");
            ((RoomActivity) owner.menu.getActivity()).jumpMode = 0;
            ((RoomActivity) owner.menu.getActivity()).back();
        } else {
            // The bet popup is offered only when the menu's right button still shows the
            // seat_to_play string and the activity's buy-in fee is zero or less. If either check
            // fails, cancel just records the event.
            if (owner.menu.rightButtonText.equals(owner.menu.activity.
                    getString(R.string.seat_to_play))
                    && owner.menu.activity.getBuyInFee() <= 0L) {
                // It opens under popup id 102, seeded with the room's last invite and request
                // times, the player's money from MessageManager and a random seat id.
                owner.menu.activity.openPopupWindow(102,
                        new BetPopupWindow(owner.menu.activity,
                                RoomState.getInstance().getLastInviteTime(),
                                RoomState.getInstance().getLastRequestTime(),
                                MessageManager.getInstance().getMmoney(),
                                SeatManager.getInstance().pickRandomSeatId()));
            }

            StatUploader.addTimedRecord(16240, false,
                    "\u70b9\u51fb\u53d6\u6d88\u9000\u51fa\u623f\u95f4\u7684\u6b21\u6570=1");
        }
    }

}
