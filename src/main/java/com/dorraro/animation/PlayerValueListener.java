/*
 * Visits each seat and stores that seat's expire time in the owning PotAnimation's valueMap, keyed
 * by seat. It then sets the expire time to zero, holding the SeatInfo lock.
 */
package com.dorraro.animation;

import com.dorraro.message.PlayerVisitor;
import com.dorraro.message.SeatInfo;

class PlayerValueListener implements PlayerVisitor {
    final PotAnimation owner;

    PlayerValueListener(PotAnimation obj) {
        owner = obj;
    }

    @Override
    public boolean visit(int seat, SeatInfo playerInfo) {
        if (playerInfo != null) {
            synchronized (playerInfo) {
                owner.valueMap.put(seat, playerInfo.getExpireTime());
                playerInfo.setExpireTime(0);
            }
        }
        return true;
    }
}
