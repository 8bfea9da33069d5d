/*
 * When it runs, sends a system broadcast with action com.lanveria.action.xlb_push. The broadcast
 * carries the push type, id and text that MessageHandler extracted from a push. It is used for
 * every positive push type other than 511.
 */
package com.message.socket.manager;

import android.content.Intent;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class PushBroadcastTask extends AppMessage
{
    private final int type;
    private final int pushId;
    private final String pushText;

    PushBroadcastTask(MessageHandler here, int what, Object object, int type2, int xlbpush_id, String string)
    {
        super(what, object);
        this.owner = here;
        this.type = type2;
        this.pushId = xlbpush_id;
        this.pushText = string;
    }

    @Override
    public void onMsg(int arg0, Object arg1)
    {
        // 系统广播通知无通知栏push
        // 接受到type后，根据需要自行发送系统广播

        Intent intent = new Intent();
        // Receivers must match this action string and the extra keys type, xlbpush_id and msg
        // exactly.
        intent.setAction("com.lanveria.action.xlb_push");
        intent.putExtra("type", type);
        intent.putExtra("xlbpush_id", pushId);
        intent.putExtra("msg", pushText);
        LanveriaApp.getInstance().sendBroadcast(intent);
    }
    
    final MessageHandler owner;
}
