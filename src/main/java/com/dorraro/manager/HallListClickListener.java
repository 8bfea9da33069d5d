/*
 * Button callback for the back-to-hall-list popup, holding the action value given to its
 * HallListPopupHandler.
 */
package com.dorraro.manager;

import com.lanveria.common.ClickCallback;

class HallListClickListener implements ClickCallback {

    final HallListPopupHandler owner;

    private final int action;

    HallListClickListener(HallListPopupHandler owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(int isOK, int index) {
        // Only button index 0 acts: an action of 1 enters the room, and any other action, such as
        // 0 or 2, goes back.
        if (index == 0) {
            if (action == 1) {
                owner.owner.activity.onEnterRoom();
            } else {
                owner.owner.activity.back();
            }
        }
    }
}
