package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes the deal popup with a plain close() and drops the reference.
 */
class DealPopupShowTask extends AppMessage
{
    final RoomMessageHandler manager;

    DealPopupShowTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // Expects dealPopup to be set; it is nulled right after closing.
        manager.dealPopup.close();
        manager.dealPopup = null;
    }
}
