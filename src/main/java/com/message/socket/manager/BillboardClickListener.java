/*
 * Handles a tap on the billboard popup. It acts only when there is a current activity and a
 * positive room id, and then records a statistic. If the user is already in a RoomActivity, it
 * switches rooms in place through MessageManager. Otherwise it stores the target room, starts a
 * fresh RoomActivity and finishes the current screen.
 */
package com.message.socket.manager;

import android.content.Intent;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

class BillboardClickListener implements ClickCallback
{
    private final int roomId;

    BillboardClickListener(BillboardTask billboardTask, int rid)
    {
        task = billboardTask;
        roomId=rid;
    }

    @Override
    public void onClick(int x, int y)
    {
        LanveriaActivity ba = LanveriaApp.getInstance().getCurrentActivity();
        if (ba != null)
        {
            // BillboardTask passes the push's tid here, which defaults to 0, so a push without one
            // makes the click do nothing.
            if (roomId > 0)
            {
                StatUploader.upload(88813,false, "大场排行榜小喇叭推送点回房间的次数=1");
                if (ba instanceof RoomActivity){
                    MessageManager.getInstance().setSwitchRoomId(roomId);
                    ((RoomActivity)ba).closePopupExceptSome();
                    ((RoomActivity)ba).performAction(2);
                }else{
                    MessageManager.getInstance().setEnterRoomId(roomId);
                    LanveriaApp.retryCount = 0;
                    Intent intent = new Intent(ba, RoomActivity.class);
                    intent.putExtra("findroom", 1);
                    ba.startActivity(intent);
                    // Finishing the caller lets the new RoomActivity replace it instead of
                    // stacking above it.
                    ba.finish();
                }
            }
        }
    }
    final BillboardTask task;
}
