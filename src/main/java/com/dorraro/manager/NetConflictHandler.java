/*
 * Message handler that opens a small popup showing the net_conflict text from resources. Its
 * listener sends the activity back when button index 0 is pressed.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.StandardSmallPopup;

class NetConflictHandler extends AppMessage {

    final RoomStateManager owner;

    NetConflictHandler(RoomStateManager owner, int id, Object obj) {
        super(id, obj);
        this.owner = owner;
    }

    @Override
    public void onMsg(int id, Object arg) {
        owner.activity.openPopupWindow(125,
                new StandardSmallPopup(owner.activity, 11, owner.activity.getString(R.string.net_conflict),
                        new NetConflictClickListener(this)));
    }
}
