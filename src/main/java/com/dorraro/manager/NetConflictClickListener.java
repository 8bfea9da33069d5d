/*
 * Callback for the network-conflict popup that calls back() on the room activity when button index
 * 0 is clicked.
 */
package com.dorraro.manager;

import com.lanveria.common.ClickCallback;

class NetConflictClickListener implements ClickCallback {

    final NetConflictHandler owner;

    NetConflictClickListener(NetConflictHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int isOK, int index) {
        if (index == 0) {
            owner.owner.activity.back();
        }
    }
}
