package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.StandardSmallPopup;

/**
 * Opens window 104 with obj as its message and the continue-watch and back-to-hall-list labels.
 */
class SitFailedTask extends AppMessage
{
    final RoomMessageHandler manager;

    SitFailedTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // obj must be a String; the title argument is left empty.
        manager.roomActivity.openPopupWindow(104, new StandardSmallPopup(manager.roomActivity, 3, "",
            (String) obj, manager.roomActivity.getString(R.string.continue_watch),
            manager.roomActivity.getString(R.string.back_to_halllist), new BackToHallClickListener(this)));
    }
}
