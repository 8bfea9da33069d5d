/*
 * Holds a billboard text and room id taken from a type 511 push. When it runs, it shows the text
 * in a popup with the room_billboard_backroom string and a duration argument of 6000, and a
 * BillboardClickListener handles the tap.
 */
package com.message.socket.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class BillboardTask extends AppMessage
{
    private final String billboardText;

    private final int roomId;

    BillboardTask(MessageHandler here, int what, Object object, String msg, int rid)
    {
        super(what, object);
        this.billboardText = msg;
        roomId = rid;
    }

    @Override
    public void onMsg(int arg0, Object arg1)
    {
        LanveriaApp.getInstance().showPopupWithTitle(billboardText, LanveriaApp.getInstance().getString(R.string.room_billboard_backroom), 6000, new BillboardClickListener(this, roomId));
    }
}
