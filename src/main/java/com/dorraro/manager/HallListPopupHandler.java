/*
 * Message handler that shows a small popup with a back-to-hall-list button. It forwards its action
 * value to a HallListClickListener, which decides on the click what that button does.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.StandardSmallPopup;

class HallListPopupHandler extends AppMessage {

    final RoomStateManager owner;
    private final int action;

    HallListPopupHandler(RoomStateManager owner, int id, Object obj, int action) {
        super(id, obj);
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onMsg(int id, Object arg) {
        // The message argument must be a String or null, because the cast throws on any other
        // type; its text becomes the popup's message.
        String tips = (String) arg;
        owner.activity.openPopupWindow(299,
                new StandardSmallPopup(owner.activity, 11, "", tips, "", owner.activity.getString(R.string.back_to_halllist),
                        new HallListClickListener(this, action)
                ));
    }
}
