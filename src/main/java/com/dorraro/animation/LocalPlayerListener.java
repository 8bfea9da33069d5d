/*
 * Finds the local player's seat and copies a screen position into the flip animation's offsets. A
 * seat counts as local when its name equals the nickname from MessageManager. The position comes
 * from the portrait or the landscape layout. Returning false stops the visit at that seat, and
 * true moves on to the next one.
 */
package com.dorraro.animation;

import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.PlayerVisitor;
import com.dorraro.message.SeatInfo;

class LocalPlayerListener implements PlayerVisitor {
    final CardFlipAnimation animation;
    LocalPlayerListener(CardFlipAnimation animation) {
        this.animation = animation;
    }
    @Override
    public boolean visit(int index, SeatInfo seatInfo) {
        // Empty seats are skipped, and the visit continues.
        if(seatInfo != null) {
            synchronized(seatInfo) {
                // The name is read under the seat's lock, the same lock WinPotsAnimation holds
                // while updating the seat.
                if(seatInfo.getName().equals(MessageManager.getInstance().getMnick())) {
                    if(LanveriaApp.getInstance().isPortraitMode()) {
                        // The fixed seat slot 5 is used, not the visited index.
                        this.animation.offsetX = PortConfig.getBoardLayout().getSeatX(5);
                        this.animation.offsetY = PortConfig.getBoardLayout().getSeatY(5);
                    } else {
                        this.animation.offsetX = CardLayout.getStageXPrimary(5);
                        this.animation.offsetY = CardLayout.getStageXSecondary(5);
                    }

                    return false;
                }
            }
        }

        return true;
    }
}
