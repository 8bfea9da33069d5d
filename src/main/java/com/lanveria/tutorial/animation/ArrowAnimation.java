/*
 * Draws a yellow arrow that bobs between two heights, but only while tutorial data is enabled and
 * only for a few fixed indices. Each frame derives the height from the time since lastTime and
 * reverses direction at either bound, so each leg lasts about 400 ms.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.tutorial.entity.TutorialData;

public class ArrowAnimation extends TutorialAnimation {
    private Bitmap arrowBitmap;
    private int index;
    /**
     * Start of the current leg; it is reset on each reversal and on every disabled frame, so
     * enabling resumes from the start of a leg.
     */
    private long lastTime;
    private boolean forward = true; //箭头运动方向
    private long now;
    private int startY;
    private int endY;
    
    
    public ArrowAnimation(int index) {
        this.index = index;
        lastTime = System.currentTimeMillis();
        startY = NumberUtil.dX(355);
        endY = NumberUtil.dX(370);
    }

    private void drawArrow(Canvas canvas, int left) {
        if(!TutorialData.getInstance().enabled) {
            //未启用时只刷新计时起点
            lastTime = System.currentTimeMillis();
        }else {
            int inv = endY - startY;
            
            arrowBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.arrow_yellow, NumberUtil.dW(41), NumberUtil.dW(58));
            now = System.currentTimeMillis();
            long dt = now - lastTime;
    
            if (dt >= 0) {
                long y = 0;
                
                if(forward) {
                    // Linear in long arithmetic: with a span of 15 and dt of 200, the offset is
                    // 15*200/400 = 7.
                    y = inv * dt / 400 + NumberUtil.dX(355);
                }else {
                    y = NumberUtil.dX(370) - inv * dt / 400;
                }
                
                // The bound test follows the position update, so the reversing frame still draws y
                // at or past the bound.
                if (forward && y >= NumberUtil.dX(370)) {
                    forward = false;
                    lastTime = System.currentTimeMillis();
                    
                } else if (!forward && y <= NumberUtil.dX(355)) {
                    forward = true;
                    lastTime = System.currentTimeMillis();
                }
                
                if (arrowBitmap != null) {
                    canvas.drawBitmap(arrowBitmap, NumberUtil.dW(left), y,
                            null);
                }
            }
        }
        
        
    }
    
    @Override
    public void draw(Canvas canvas) {
        // Indices 8, 14 and 20 use left 525, and 24 and 26 use left 688; any other index draws
        // nothing.
        if (index == 8 || index == 14 || index == 20) {
            drawArrow(canvas, 525);
        } else if (index == 24 || index == 26) {
            drawArrow(canvas, 688);
        }
    }

}
