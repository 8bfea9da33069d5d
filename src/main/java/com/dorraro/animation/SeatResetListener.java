/*
 * For each non-null SeatInfo, it clears both hand cards to 0, unless the seat's user id equals
 * RoomState's getStateB value. That seat instead takes its two cards from DealAnimation's
 * endPos[0] and endPos[1]. Every write holds the SeatInfo's lock.
 */
package com.dorraro.animation;

import com.dorraro.message.PlayerVisitor;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;

class SeatResetListener implements PlayerVisitor {
    final DealAnimation obj;
    SeatResetListener(DealAnimation obj) {
        this.obj = obj;
    }
    @Override
    public boolean visit(int seat, SeatInfo playerInfo) {
        if (playerInfo != null) {
            synchronized (playerInfo) {
                 if (playerInfo.getUserId() != RoomState.getInstance().getStateB()) {
                     playerInfo.setHandCard1(0);
                     playerInfo.setHandCard2(0);
                 } else {
                     playerInfo.setHandCard1(obj.endPos[0]);
                     playerInfo.setHandCard2(obj.endPos[1]);
                 }
            }
        }
        return true;
    }
}
