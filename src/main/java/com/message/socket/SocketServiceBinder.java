/*
 * Binder that wraps one Msg_SocketService and returns it from getService.
 */
package com.message.socket;

import android.os.Binder;

public class SocketServiceBinder extends Binder {
    final Msg_SocketService service;

    public SocketServiceBinder(Msg_SocketService service) {
        this.service = service;
    }

    public Msg_SocketService getService() {
        return service;
    }
}
