/*
 * Draws a bitmap at a fixed position for three seconds, fading it in over the first half second
 * and out over the last half second, with its opacity capped at a maximum alpha. When the three
 * seconds are up, it marks itself finished and recycles the bitmap. Each render call works out its
 * state from the wall-clock time since construction, so no frame counter is kept.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BubbleAnimation extends RoomAnimation {
    private final int showDuration = 3000;
    private int x;
    private int y;
    private Bitmap bitmap;
    private long startTime;
    private int maxAlpha;
    private Paint mPaint;
    private final int fadeInDuration = 500;
    private final int fadeOutDuration = 500;

    public BubbleAnimation(int textX, int textY, Bitmap bitmap, int maxAlpha, int textsize) {
        x = textX;
        y = textY;
        this.bitmap = bitmap;
        this.maxAlpha = maxAlpha;
        // A maximum outside the 0–255 paint range falls back to fully opaque.
        if (this.maxAlpha < 0 || this.maxAlpha > 255) {
            this.maxAlpha = 255;
        }
        startTime = System.currentTimeMillis();
        mPaint = new Paint();
        mPaint.setTextSize(textsize);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    public void render(Canvas canvas) {
        // This local shadows the x field and holds the elapsed milliseconds, so the draw call
        // below uses this.x for the position.
        long x = System.currentTimeMillis() - startTime;
        if (x >= 0 && x < showDuration) {
            int alpha = 0;
            if (x <= fadeInDuration) {
                // Alpha is elapsed/2, so the fade-in peaks at 250 when 500 ms have passed, just
                // under the 255 used in the middle phase.
                alpha = (int) x / 2;
            } else if (x >= (showDuration - fadeOutDuration)) {
                // Example: at 2800 ms, (3000 - 2800) / 2 = 100, falling to 0 at 3000 ms.
                alpha = (int) (showDuration - x) / 2;
            } else {
                alpha = 255;
            }

            if (alpha < 0 || alpha > 255) {
                alpha = 255;
            }
            mPaint.setAlpha(alpha);

            if (bitmap != null && !bitmap.isRecycled()) {
                // The cap is applied only when the bitmap is actually drawn, overriding the alpha
                // set above.
                if (alpha > maxAlpha) {
                    mPaint.setAlpha(maxAlpha);
                }
                canvas.drawBitmap(bitmap, this.x, this.y, mPaint);
            }
            // The paint is reused on later calls, so its alpha goes back to opaque after each
            // draw.
            mPaint.setAlpha(255);
        }

        if (x >= showDuration) {
            finished = true;
            // Nulling the bitmap after recycling means later render calls past the end skip both
            // drawing and recycling.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    @Override
    public void release() {}
}
