package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;

/**
 * Draws the win banner centred and 32 dp above the middle, with alpha phases driven by frame
 * deltas. It ends after 5000 ms at most.
 */
public class WinEffectAnimation extends RoomAnimation {
    private long frameTime;
    private long prevFrameTime;
    private long animStartTime;
    private int posX;
    private int posY;
    private int alpha = 0;
    private boolean started;
    private int fadeOutAlpha = 250;
    private boolean fadingOut = false;
    private int bannerWidth;
    private int bannerHeight;
    private long fadeDuration;
    private long holdDuration;

    public WinEffectAnimation() {
        this.fadeDuration = 800L;
        this.holdDuration = 2400L;
        if(LanveriaApp.getInstance().isPortraitMode()) {
            this.bannerWidth = PortConfig.getTableLayout().boardWidth;
            this.bannerHeight = PortConfig.getTableLayout().boardHeight;
            this.posX = (ScreenMetrics.getScreenWidth() - this.bannerWidth) / 2;
            this.posY = (ScreenMetrics.getScreenHeight() - this.bannerHeight) / 2;
        } else {
            this.bannerWidth = LandConfig.landSizeCj;
            this.bannerHeight = LandConfig.landSizeCk;
            // The room reads ScreenMetrics again once turned, so it holds the turned display, which
            // the table fills: centred as in portrait.
            this.posX = (ScreenMetrics.getScreenWidth() - this.bannerWidth) / 2;
            this.posY = (ScreenMetrics.getScreenHeight() - this.bannerHeight) / 2;
        }

        this.started = true;
    }
    @Override
    public void release(){
        
    }
    @Override
    public void render(Canvas canvas) {
        // Here started is true until the first frame, then false. Setting both clocks then makes
        // the first delta zero.
        if(this.started) {
            this.animStartTime = System.currentTimeMillis();
            this.frameTime = System.currentTimeMillis();
            this.started = false;
        }

        Paint paint = DrawUtils.getPaint();
        this.prevFrameTime = this.frameTime;
        this.frameTime = System.currentTimeMillis();
        Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.new_youwin, this.bannerWidth, this.bannerHeight);
        if(this.alpha >= 0 && this.alpha <= 220) {
            // Alpha rises by 250 per fadeDuration. A 16 ms frame adds 16 * 250 / 800 = 5.
            this.alpha = (int)((long)this.alpha + (this.frameTime - this.prevFrameTime) * 250L / this.fadeDuration);
            if(this.alpha > 250) {
                this.alpha = 250;
            }
            paint.setAlpha(this.alpha);
        } else if(this.alpha > 220) {
            // Once alpha passes 220, the hold time counts down at full opacity. Setting alpha to
            // -1 leaves both phases, so only the fade-out runs.
            this.holdDuration -= this.frameTime - this.prevFrameTime;
            if(this.holdDuration <= 0L) {
                this.fadingOut = true;
                this.alpha = -1;
            }
            paint.setAlpha(250);
        }

        if(this.fadingOut) {
            // A 16 ms frame removes 5 from 250. The value is clamped at 0, which ends the
            // animation.
            this.fadeOutAlpha = (int)((long)this.fadeOutAlpha - (this.frameTime - this.prevFrameTime) * 250L / this.fadeDuration);
            if(this.fadeOutAlpha < 0) {
                this.fadeOutAlpha = 0;
            }
            paint.setAlpha(this.fadeOutAlpha);
        }

        canvas.drawBitmap(bitmap, (float)this.posX, (float)(this.posY - NumberUtil.dpToPx(32)), paint);
        if(this.fadeOutAlpha <= 0) {
            this.finished = true;
        }
        if(this.frameTime - this.animStartTime >= 5000L) {
            this.finished = true;
        }
    }
}
