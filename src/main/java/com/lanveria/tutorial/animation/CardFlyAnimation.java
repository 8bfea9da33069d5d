/*
 * Draws a chip bitmap, sized for the tutorial timestamp, over eight frames between a resolved
 * seat's stage point and seat point 0. It plays its sound once, then marks itself finished and
 * writes the stored time into player 2's start time.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;
import com.dorraro.message.RoomState;

/**
 * 筹码移向玩家座位的动画
 */
public class CardFlyAnimation extends TutorialAnimation{
    private long time;
    private int targetX;
    private int targetY;
    private int stepX;
    private int stepY;
    private int frame = 0;
    
    private boolean flag = true;
    
    public CardFlyAnimation(int position, long time) {
        this.time = time;
        
        targetX = LandLayout.seatYAt(0);
        targetY = LandLayout.seatHeightAt(0);
        
        int sourceX = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(position)) + CardLayout.getDialogWidth();
        int sourceY = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(position)) + CardLayout.getDialogHeight();
        
        // Integer division by 8: with target 400 and source 80, stepX is 40; a difference of 100
        // gives 12, so frame 8 lands 4 away from the source.
        stepX = (targetX - sourceX) / 8;
        stepY = (targetY - sourceY) / 8;
    }
    
    private void play() {
        if (flag) {
            LanveriaApp.getInstance().playEffect("ydcm");
            flag = false;
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        if (frame < 8) {
            frame++;
            Bitmap bitmap = BitmapLoader.getInstance()
                    .getScaledBitmap(ChipSplitter.getInstance()
                            .chipForAmount(TutorialData.getInstance().getTimestamp()),
                            LandConfig.landPosCx,
                            LandConfig.landPosCy);
            
            // Positions count back from the target: frame 1 is one step from targetX, and frame 8
            // is at about the source point.
            canvas.drawBitmap(bitmap, targetX - stepX*frame, targetY - stepY*frame, null);
            play();
        } 
        
        // Not an else: the call that draws frame 8 also finishes, and any later call sets the
        // start time again.
        if (frame >= 8) {
            finished = true;
            PlayerInfo info = TutorialData.getInstance().getPlayerList().get(2);
            
            if (info != null) {
                info.setStartTime(time);
            }
        }
    }
    
}
