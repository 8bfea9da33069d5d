package com.dorraro.manager;

import android.view.Gravity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;

/**
 * Opens manager.chipInPopup as window 1392, centred on both axes with zero offsets.
 */
class PendingChipInPopupTask extends AppMessage
{
    final RoomMessageHandler manager;

    PendingChipInPopupTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // chipInPopup must already be built; ChipInPopupShowTask closes it and clears the field.
        manager.roomActivity.openPopupWindow(1392, manager.chipInPopup, Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL, 0, 0, R.style.RoomSetPopAni);
    }
}
