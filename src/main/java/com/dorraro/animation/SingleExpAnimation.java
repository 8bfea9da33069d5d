/*
 * Draws "+N  Exps" in orange near the seat that a user id resolves to, rising 50 units over two
 * seconds, then finishes. The text size and position are recomputed on every render from the
 * portrait or landscape layout.
 */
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

public class SingleExpAnimation extends RoomAnimation {
    private long startTime;
    private int uid;
    private int exp;

    private int riseDistance = 50;
    private int riseOffset;
    private long nowTime;
    private long elapsed;
    private int textX;
    private int textY;

    public SingleExpAnimation(int uid, int exp) {
        priority = 3;
        this.uid = uid;
        this.exp = exp;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void render(Canvas canvas) {
        nowTime = System.currentTimeMillis();
        elapsed = nowTime - startTime;

        // A negative elapsed time, from the clock moving backwards, also ends the animation
        // instead of drawing.
        if (elapsed > 2000 || elapsed < 0) {
            finished = true;
            return;
        }

        // Example: at 1000 ms the offset is 50 * 1000 / 2000 = 25, so the text sits at seat y +
        // 25, moving from y + 50 up to the seat's y at two seconds.
        riseOffset = (int) ((riseDistance * elapsed) / 2000);

        // The paint comes from DrawUtils.getPaint(), so its size, style and color are all set
        // before each draw.
        Paint paint = DrawUtils.getPaint();
        if (LanveriaApp.getInstance().isPortraitMode()) {
            paint.setTextSize(PortConfig.getTableLayout().fontSize);
            textX = PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(uid)) + 5;
            textY = PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(uid))
                    + riseDistance - riseOffset;
        } else {
            paint.setTextSize(LandConfig.landInsetCb);
            textX = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(uid)) + 5;
            textY = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(uid))
                    + riseDistance - riseOffset;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(255, 153, 51));
        canvas.drawText("+" + exp + "  Exps", textX, textY, paint);
    }

    @Override
    public void release() {}
}
