/*
 * Posted by the draw callback after a capture frame; on delivery it passes the captured bitmap and
 * activity to ShareManager, then drops the surface's bitmap reference.
 */
package com.dorraro.surface.port;

import com.lanveria.common.AppMessage;
import com.lanveria.share.ShareManager;

class ShareShotMessage extends AppMessage {
    final PortDrawCallback callback;

    ShareShotMessage(PortDrawCallback callback, int msgId, Object data) {
        super(msgId, data);
        this.callback = callback;
    }

    @Override
    public void onMsg(int what, Object msg) {
        ShareManager.getInstance().shareBitmap(callback.surface.activity, callback.surface.captureBitmap);
        callback.surface.captureBitmap = null;
    }
}
