/*
 * Draws a white tip text, 30 px in size, that rises from y + 30 toward y and disappears after 1000
 * ms. Null or empty text finishes immediately on the first render.
 */
package com.dorraro.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.common.DrawUtils;

public class TipsAnimation extends RoomAnimation
{

    private String tips;
    private long nowTime;
    private long startTime;
    private int riseDistance;
    private int drawX;
    private int drawY;
    private long elapsed;
    private int offset;
	private int x;
	private int y;
    public TipsAnimation(String tips,int x,int y)
    {
        riseDistance = 30;
        this.tips = tips;
        startTime = System.currentTimeMillis();
        this.x = x;
        this.y = y;
    }

    @Override
	public void release()
    {
    }

    @Override
	public void render(Canvas canvas)
    {
        if(tips == null || tips.equals(""))
        {
            finished = true;
            return;
        }
        nowTime = System.currentTimeMillis();
        elapsed = nowTime - startTime;
        // A negative elapsed time, from the clock moving backwards, also ends the tip at once.
        if(elapsed > 1000L || elapsed < 0L)
        {
            finished = true;
            return;
        }
        // The rise rate spans 2000 ms but the tip ends at 1000 ms, so it moves only halfway. For
        // example, elapsed 500 gives offset 7 and drawY of y + 23, and at 1000 the tip reaches y +
        // 15.
        offset = (int)((long)riseDistance * elapsed / 2000L);
        drawY = y + riseDistance - offset;
        drawX = x;
        Paint paint = DrawUtils.getPaint();
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextSize(30F);
        // The value -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        paint.setColor(-1);
        canvas.drawText(tips, drawX, drawY, paint);
    }
}
