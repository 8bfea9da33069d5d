package com.dorraro.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

/**
 * Slides two card backs from a seat toward the card target, 200 ms apart, each taking 800 ms while
 * fading out.
 */
public class FoldAnimation extends RoomAnimation {
    private int startX;
    private int startY;

    private long startTime;
    private long offsetX;
    private long offsetY;
    private int deltaX;
    private int deltaY;

    private long duration;
    private long frameDelay;

    private long nowTime;
    private long elapsed;

    private static final int FRAME_COUNT = 2;

    public FoldAnimation(int uid) {
        priority = 2;
        duration = 800;
        frameDelay = 200;

        // Building this animation clears the player's current and previous seat numbers to -1.
        SeatInfo message = SeatManager.getInstance().getPlayer(uid);
        if (message != null) {
            synchronized (message) {
                message.setHandCard1(-1);
                message.setHandCard2(-1);
            }

        }

        nowTime = System.currentTimeMillis();
        int s = RoomState.getInstance().resolveSeat(uid);

        if (LanveriaApp.getInstance().isPortraitMode()) {
            startX = PortConfig.getBoardLayout().getSeatX(s) + PortConfig.getTableLayout().cardGap;
            startY = PortConfig.getBoardLayout().getSeatY(s) + PortConfig.getTableLayout().textGap;
            deltaX = PortConfig.getTableLayout().rightStart - startX;
            deltaY = PortConfig.getTableLayout().bottomStart - startY;
        } else {
            startX = CardLayout.getStageXPrimary(s)
                    + LandConfig.landSizeCl;
            startY = CardLayout.getStageXSecondary(s)
                    + LandConfig.landSizeCm;
            deltaX = LandConfig.landSizeCj - startX;
            deltaY = LandConfig.landSizeCk - startY;

        }
        startTime = System.currentTimeMillis();

    }

    @Override
    public void render(Canvas canvas) {
        Paint paint = DrawUtils.getPaint();
        nowTime = System.currentTimeMillis();
        for (int i = 0; i < FRAME_COUNT; i++) {
            // Card i starts i * 200 ms late. Example: at 300 ms, card 0 is 300 ms in and card 1 is
            // 100 ms in.
            elapsed = nowTime - startTime - i * frameDelay;

            // A card that has not started yet is skipped. finished is set once the last card
            // reaches 800 ms.
            if (elapsed < 0 || elapsed >= duration) {
                if (elapsed >= duration && i == FRAME_COUNT - 1) {
                    finished = true;
                }
                continue;
            }

            // Example: deltaX 400 at 200 ms of 800 gives an offset of 100.
            offsetX = (deltaX * elapsed) / duration;
            offsetY = (deltaY * elapsed) / duration;

            // Alpha falls linearly to 0. Example: at 400 ms, 255 - 127 = 128.
            paint.setAlpha((int) (255 - 255 * elapsed / duration));
            canvas.drawBitmap(
                    BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back,
                            NumberUtil.toWidthPx(22), NumberUtil.toHeightPx(32)), startX + offsetX, startY
                    + offsetY, paint);
        }
    }

    @Override
    public void release() {}

}
