package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes the kick popup without notifying and drops the reference.
 */
class ChipInPopupShowTask extends AppMessage
{
    final RoomMessageHandler manager;

    ChipInPopupShowTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // Expects chipInPopup to be set; it is nulled below, so the task runs once per opened
        // popup.
        manager.chipInPopup.closeWithoutNotify();
        manager.chipInPopup = null;
    }
}
