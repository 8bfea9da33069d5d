/*
 * Handles the answer to an exit-room confirmation. Each answer adds a timed record under id 16240,
 * each with its own label. On confirm, it chooses jump mode 3 for room type 1 and 1 otherwise,
 * sets the retry count to 3, and leaves the room through RoomActivity.back().
 */
package com.solratro;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

class ExitRoomConfirmListener implements ClickCallback {
    final RoomMenuClickListener owner;

    ExitRoomConfirmListener(RoomMenuClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(int iCode, int iWhich) {
        // 0 is the confirm button
        if (iWhich == 0) {
            StatUploader.addTimedRecord(16240, false,
                    "\u70b9\u51fb\u786e\u8ba4\u9000\u51fa\u623f\u95f4\u7684\u6b21\u6570=1");
            // jumpMode and retryCount are set before back() so both are in place when it runs.
            if (MessageManager.getInstance().getRoomType() == 1) {
                ((RoomActivity) owner.menu.getActivity()).jumpMode = 3;
            } else {
                ((RoomActivity) owner.menu.getActivity()).jumpMode = 1;
            }
            LanveriaApp.retryCount = 3;
            ((RoomActivity) owner.menu.getActivity()).back();
        } else {
            // The cancel path only records the event; jumpMode, retryCount and the activity are
            // left as they were.
            StatUploader.addTimedRecord(16240, false,
                    "\u70b9\u51fb\u53d6\u6d88\u9000\u51fa\u623f\u95f4\u7684\u6b21\u6570=1");
        }
    }

}
