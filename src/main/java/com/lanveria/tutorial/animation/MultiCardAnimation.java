/*
 * The constructor takes the end times of players 0 to 2 into maps and zeroes them on the players.
 * Each draw call advances one frame and draws a chip for each stored amount, moving from that
 * player's stage-height point toward seat point 0; at frame 16 it clears the map and finishes.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;
import com.dorraro.config.land.CardLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 前三个玩家的筹码在16帧内同时移向同一位置
 */
public class MultiCardAnimation extends TutorialAnimation {
    /**
     * Maps a player index to the end time taken from that player; it is emptied when the animation
     * finishes.
     */
    private HashMap<Integer, Long> maps = new HashMap<Integer, Long>();
    private int targetX;
    private int targetY;
    private int frame;
    
    private boolean flag = true;
    
    public MultiCardAnimation() {
        for (int i = 0; i < 3; i++) {
            List<PlayerInfo> list = TutorialData.getInstance().getPlayerList();
            maps.put(i, list.get(i).getEndTime());
            list.get(i).setEndTime(0);
        }
        
        targetX = LandLayout.seatYAt(0);
        targetY = LandLayout.seatHeightAt(0);
        
        frame = 0;
    }
    
    private void play() {
        if (flag) {
            LanveriaApp.getInstance().playEffect("ydcm");
            flag = false;
        }
    }
    
    void drawCard(Canvas canvas, int pos, Long time) {
        Bitmap bitmap = BitmapLoader.getInstance()
                .getScaledBitmap(ChipSplitter.getInstance()
                        .chipForAmount(time),
                        LandConfig.landPosCx,
                        LandConfig.landPosCy);
        
        int sx;
        int sy;
        
        if (pos == 3) {
            // Position 3 uses stage index 5; positions 0 to 2 use indices 1 to 3.
            sx = CardLayout.getStageHeightPrimary(pos + 2);
            sy = CardLayout.getStageHeightSecondary(pos + 2);
        } else {
            sx = CardLayout.getStageHeightPrimary(pos + 1);
            sy = CardLayout.getStageHeightSecondary(pos + 1);
        }
        
        // Integer sixteenths: a distance of 100 gives 6, so frame 16 stops at 96, which is 4 short
        // of the target.
        int stepX = (targetX - sx) / 16;
        int stepY = (targetY - sy) / 16;
        
        int tx = sx + stepX * frame;
        int ty = sy + stepY * frame;
        
        // Amounts of 1 or less draw no chip, and the sound starts only once a chip is drawn.
        if(time > 1) {
            canvas.drawBitmap(bitmap, tx, ty, null);
            play();
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        // The frame is incremented first, so frames 1 to 16 are drawn and the start point itself
        // never is.
        frame++;
        
        for (int i = 0; i < maps.size(); i++) {
            if (maps.containsKey(i)) {
                drawCard(canvas, i, maps.get(i));
            }
        }
        
        if (frame == 16) {
            maps.clear();
            finished = true;
        }
    }

}
