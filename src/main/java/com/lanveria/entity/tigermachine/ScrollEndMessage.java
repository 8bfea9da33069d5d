/*
 * Posted when wheel 0 gets neither a lucky index nor a 404 result; delivery calls the listener's
 * onSpinFailed and prints, not throws, a NullPointerException.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.common.AppMessage;

class ScrollEndMessage extends AppMessage {

    final WheelScrollCallback owner;

    ScrollEndMessage(WheelScrollCallback wheelscrollcallback, int i, Object obj) {
        super(i, obj);
        owner = wheelscrollcallback;
    }

    @Override
    public void onMsg(int i, Object obj){
        try{
            owner.wheel.wheelListener.onSpinFailed(owner.wheel);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
