/*
 * Popup click callback: element id 0 makes the owner's room activity go back; the popup id is
 * ignored and other element ids do nothing.
 */
package com.dorraro.socket;

import com.lanveria.common.ClickCallback;

class ConnectFailedClickListener implements ClickCallback {
    final ConnectFailedPopup owner;

    ConnectFailedClickListener(ConnectFailedPopup connectFailedPopup) {
        this.owner = connectFailedPopup;
    }

    public void onClick(int pid, int eid) {
        if (eid == 0) {
            this.owner.roomSocket.activity.back();
        }
    }
}
