/*
 * Handler that runs AppMessage callbacks: a posted message's code and payload are handed to its
 * onMsg, after which the message is cleared.
 */
package com.lanveria.common;

import android.os.Handler;
import android.os.Message;

class MessageDispatchHandler extends Handler
{
    final LanveriaApp app;
    
    MessageDispatchHandler(LanveriaApp boyaaapp)
    {
        super();
        app = boyaaapp;
    }

    public void handleMessage(Message message)
    {
        // Only codes from 100 up to below 0xffffff are cast to AppMessage from obj; any other code
        // skips the cast and goes straight to the base Handler.
        if(message.what >= 100 && message.what < 0xffffff)
        {
            AppMessage appmessage = (AppMessage)message.obj;
            appmessage.onMsg(message.what, appmessage.obj);
            appmessage.clear();
        }
        super.handleMessage(message);
    }
}
