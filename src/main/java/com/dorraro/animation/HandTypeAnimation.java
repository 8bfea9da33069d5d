package com.dorraro.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

/**
 * Draws a rising experience label over each listed player's seat for two seconds, then marks
 * itself finished.
 */
public class HandTypeAnimation extends RoomAnimation {
    private long startTime;
    private int[] playerIds;
    private int[] expValues;

    private SeatInfo message;
    private int riseDistance = 50;
    private int riseOffset;
    private long nowTime;
    private long elapsed;
    private int textX;
    private int textY;

    public HandTypeAnimation(int[] playerIds, int[] expValues) {
        priority = 3;
        this.playerIds = playerIds;
        this.expValues = expValues;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void render(Canvas canvas) {
        // If either array is null, the animation ends on its first frame without drawing anything.
        if (playerIds == null || expValues == null) {
            finished = true;
            return;
        }

        message = null;
        nowTime = System.currentTimeMillis();
        elapsed = nowTime - startTime;

        // A negative elapsed time (clock set back) also ends it, so the label cannot hang on
        // screen.
        if (elapsed > 2000 || elapsed < 0) {
            finished = true;
            return;
        }

        // Example: at 1000 ms of the 2000 ms run with riseDistance 50, the offset is 25, so the
        // text sits 25 px above its start.
        riseOffset = (int) ((riseDistance * elapsed) / 2000);

        // expValues is read with the same index, so it must be at least as long as playerIds.
        for (int i = 0; i < playerIds.length; i++) {
            message = SeatManager.getInstance().findPlayer(playerIds[i]);
            // Missing players and those in state 0 or 22 are skipped, and the remaining players
            // still draw.
            if (message == null || message.getState() == 0 || message.getState() == 22) {
                continue;
            }

            int p = 0;
            synchronized (message) {
                p = message.getUserId();
            }
            int seatNo = RoomState.getInstance().resolveSeat(p);

            Paint paint = DrawUtils.getPaint();
            if (LanveriaApp.getInstance().isPortraitMode()) {
                paint.setTextSize(PortConfig.getTableLayout().fontSize);
                textX = PortConfig.getBoardLayout().getSeatX(seatNo) + 5;
                textY = PortConfig.getBoardLayout().getNameY(seatNo)
                        + riseDistance - riseOffset;
            } else {
                paint.setTextSize(LandConfig.landInsetCb);
                textX = CardLayout.getStageXPrimary(seatNo) + 5;
                textY = CardLayout.getStageDepthSecondary(seatNo)
                        + riseDistance - riseOffset;
            }

            paint.setStyle(Paint.Style.FILL);
            String text = "";
            // Positive values draw orange with a plus sign, while zero and negative values draw
            // gray with their own sign.
            if (expValues[i] > 0) {
                paint.setColor(Color.rgb(255, 153, 51));
                text = "+" + expValues[i] + "  Exps";
            } else {
                paint.setColor(Color.GRAY);
                text = expValues[i] + "  Exps";
            }
            canvas.drawText(text, textX, textY, paint);
        }
    }

    @Override
    public void release() {}
}
