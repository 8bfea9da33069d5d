/*
 * Draws a tip string over a background bitmap. Short text is drawn in place, and long text scrolls
 * left along a horizontal path. The constructor measures the text and fixes the box and path
 * sizes. Each render then advances the scroll offset by elapsed wall-clock time, pathWidth pixels
 * per 4000 ms, and finishes once the offset has passed the full text width.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;

public class ScrollTipAnimation extends RoomAnimation {
    /**
     * Time in ms for the scroll offset to move by one pathWidth.
     */
    final private long duration = 4000;
    private long prevFrameTime, nowTime;
    private boolean firstFrame = true;
    private int textX;
    private int textY;
    static final private int TIP_MAX_WIDTH = NumberUtil.scaleX(210);
    private float pathWidth ;
    private float scrollOffset;
    private String tips;
    private int id; 
    private int boxX, boxY;
    private int boxWidth=TIP_MAX_WIDTH, boxHeight;
    private Path path;
    private boolean fitsInBox ;
    private int textSize;
    private int textWidth;
    private final int paddingX = NumberUtil.scaleX(20);
    private final int paddingY = NumberUtil.scaleX(10);
    private long prevTime;

    public ScrollTipAnimation(int id, String tips, int x, int y) {
        this.id = id;
        this.tips = tips;
        boxX = x;
        boxY = y;
        textX = boxX + NumberUtil.scaleX(15);
        Paint paint=new Paint();
        paint.setTextSize(ScreenMetrics.getScreenSize()/24);
        textWidth = (int) paint.measureText(tips) + 1;
        // Text narrower than the maximum minus padding fits, so the box and path shrink to the
        // text plus padding.
        if (textWidth < TIP_MAX_WIDTH - paddingX) {
            boxWidth = textWidth + paddingX;
            pathWidth = textWidth + paddingX;
            fitsInBox = true;
            // The box is widened to a minimum of 140 scaled pixels, but pathWidth keeps the
            // narrower value.
            if(boxWidth < NumberUtil.scaleX(140)){
                boxWidth = NumberUtil.scaleX(140);
            }
        } else { 
            // Long text keeps the box at TIP_MAX_WIDTH, and drawTextOnPath shows it only along the
            // path's length.
            pathWidth = TIP_MAX_WIDTH;
            fitsInBox = false;
        }
        textSize = ScreenMetrics.getScreenSize()/24;
        // The baseline sits one text size plus a 12-unit margin below the box top; the box is 28
        // units taller than the text.
        textY = boxY + textSize + NumberUtil.scaleY(12);
        boxHeight = textSize + NumberUtil.scaleY(28);
        path = new Path();
        path.moveTo(textX, textY);
        // The path runs from the text start to paddingY short of the box's right edge.
        path.lineTo(boxX + pathWidth - paddingY, textY);
        scrollOffset = 0;
        prevTime = 0;
    }

    @Override
    public void release() {
        
        
    }

    @Override
    public void render(Canvas canvas) {
        // Setting nowTime here makes the first frame's elapsed time zero, so the text does not
        // jump.
        if (firstFrame) {
            nowTime = System.currentTimeMillis();
            firstFrame = false;
        }
        prevTime = nowTime;
        nowTime = System.currentTimeMillis();
        Paint paint = DrawUtils.getPaint();
        paint.setAntiAlias(false);
        paint.setColor(Color.WHITE);      
        paint.setTextSize(ScreenMetrics.getScreenSize()/24);
        paint.setTypeface(Typeface.SERIF);
        Bitmap bg = BitmapLoader.getInstance().getSizedResourceBitmap(id, boxWidth, boxHeight);
        if(bg!=null){
            canvas.drawBitmap(bg, boxX, boxY, null);
        }
        if (fitsInBox) {
            canvas.drawText(tips, textX, textY, paint);      
        } else {    
            canvas.drawTextOnPath(tips, path, scrollOffset, 0, paint);
        }

        // Elapsed time sets the step: pathWidth 200 and a 16 ms frame give 200*16/4000 = 0.8 px.
        float offset = pathWidth * (nowTime - prevTime) / duration;
        scrollOffset = scrollOffset - offset;
        // Short tips also end this way, after duration*textWidth/pathWidth ms, which is under
        // 4000. A long tip whose text is twice TIP_MAX_WIDTH ends after 8000 ms.
        if (scrollOffset <= -textWidth) {
            finished=true;
            path = null;
        }
    }

}
