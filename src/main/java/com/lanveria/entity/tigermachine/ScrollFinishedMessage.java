package com.lanveria.entity.tigermachine;

import com.lanveria.common.AppMessage;

class ScrollFinishedMessage extends AppMessage {

    final WheelScrollCallback owner;

    ScrollFinishedMessage(WheelScrollCallback wheelscrollcallback, int i, Object obj) {
        super(i, obj);
        owner = wheelscrollcallback;
    }

    @Override
    public void onMsg(int i, Object obj) {
        try{
            owner.wheel.wheelListener.onSpinFinished(owner.wheel);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
