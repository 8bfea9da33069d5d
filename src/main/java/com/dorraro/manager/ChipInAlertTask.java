package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

/**
 * Shows the "your turn" message, then closes popup window 114.
 */
class ChipInAlertTask extends AppMessage
{
    final RoomMessageHandler manager;

    ChipInAlertTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // The message is shown before the popup is closed.
        LanveriaApp.getInstance().showPopupMessage(manager.roomActivity.getString(R.string.yourturn));
        manager.roomActivity.closePopupWindow(114);
    }
}
