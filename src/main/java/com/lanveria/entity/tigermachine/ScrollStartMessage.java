/*
 * Posted when a wheel with a listener starts scrolling; delivery calls onSpinStarted and prints,
 * not throws, a NullPointerException.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.common.AppMessage;

class ScrollStartMessage extends AppMessage {

    final WheelScrollCallback owner;

    ScrollStartMessage(WheelScrollCallback wheelscrollcallback, int i, Object obj) {
        super(i, obj);
        owner = wheelscrollcallback;
    }

    @Override
    public void onMsg(int i, Object obj) {
        try{
            owner.wheel.wheelListener.onSpinStarted(owner.wheel);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
