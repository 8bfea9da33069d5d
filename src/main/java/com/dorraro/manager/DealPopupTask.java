package com.dorraro.manager;

import android.view.Gravity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;

/**
 * Opens manager.dealPopup as window 1145, centred on both axes with zero offsets.
 */
class DealPopupTask extends AppMessage
{
    final RoomMessageHandler manager;

    DealPopupTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // dealPopup must already be built; DealPopupShowTask closes it and clears the field.
        manager.roomActivity.openPopupWindow(1145, manager.dealPopup, Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL, 0, 0, R.style.RoomSetPopAni);
    }
}
