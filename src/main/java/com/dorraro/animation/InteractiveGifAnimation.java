/*
 * Plays an interactive prop GIF in one of two modes, chosen by type. Type 0 flies the decoded
 * frames from the sender's seat to the target's seat over one second, in a scaled 180x140 box,
 * advancing a frame every second render and looping. When the flight ends, it queues the owner's
 * flyAnimation and frees its decoder. Type 1 plays in the given rect for four seconds, advancing
 * every third render and then holding the last frame. Seat positions come from the portrait or
 * landscape layout at construction.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.config.GifDecoder;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

public class InteractiveGifAnimation extends RoomAnimation {
    private long startTime;

    private int startX;
    private int endX;
    private int startY;
    private int endY;
    private int deltaX;
    private int deltaY;
    private long nowTime;

    boolean finished3=false;
    private InteractiveGifView owner = null;
    private GifDecoder decoder = null;
    private Bitmap frame = null;
    /**
     * tick counts render calls and paces frameIndex: every second call for type 0, every third for
     * type 1.
     */
    private int tick=0;
    private Rect rect = null;
    private int frameIndex = 0;
    private int count;
    private int aniType=0;

    /**
     * sid is the sender and tid the target; decoder must be non-null with frames decoded, since
     * its count and first frame are read here, and rect is used only by type 1.
     */
    public InteractiveGifAnimation(InteractiveGifView v, GifDecoder decoder, Rect rect, int sid, int tid, int gid, int type) {

        if (LanveriaApp.getInstance().isPortraitMode()) {
            // 从谁
            startX = PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(sid)) - NumberUtil.scaleX(20);
            // 到谁
            if (tid == 9 || (tid > 0 && tid < 5)) {
                // 座位1-4及9使用较宽的偏移
                endX = PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(tid)) - NumberUtil.scaleX(43);
            } else {
                endX = PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(tid)) - NumberUtil.scaleX(20);
            }
            startY = PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(sid));
            endY = PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(tid));
        } else {
            // 从谁
            startX = CardLayout.getStageXPrimary(RoomState.getInstance()
                    .resolveSeat(sid)) - NumberUtil.scaleX(20);
            // 到谁
            if (tid == 9 || (tid > 0 && tid < 5)) {
                // 座位1-4及9使用较宽的偏移
                endX = CardLayout.getStageXPrimary(RoomState.getInstance()
                        .resolveSeat(tid)) - NumberUtil.scaleX(43);
            } else {
                endX = CardLayout.getStageXPrimary(RoomState.getInstance()
                        .resolveSeat(tid)) - NumberUtil.scaleX(20);
            }
            startY = CardLayout.getStageXSecondary(RoomState.getInstance()
                    .resolveSeat(sid));
            endY = CardLayout.getStageXSecondary(RoomState.getInstance()
                    .resolveSeat(tid));
        }

        // These deltas drive a linear interpolation from the start point to the end point over
        // 1000 ms.
        deltaX = endX - startX;
        deltaY = endY - startY;
        aniType=type;
        this.owner = v;
        priority = 3;
        this.decoder = decoder;
        this.rect = rect;
        count = decoder.getFrameCount();
        frame = decoder.getFirstFrame();
        // The type 1 instance is built together with the type 0 one but queued only after the
        // flight, so about one second of its four-second window has already passed when it first
        // draws.
        startTime = System.currentTimeMillis();
    }

    private void setTextStyle(Paint paint) {
        paint.setColor(Color.rgb(255, 153, 51));
        paint.setTextSize(SignalLevelConfig.avatarSize);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void release() {
        // Releasing recycles the decoder and drops the owner, so a released flight no longer
        // queues the follow-up animation.
        if (decoder != null) {
            decoder.recycle();
        }
        owner = null;
        decoder = null;
    }

    @Override
    public void render(Canvas canvas) {
        if(aniType==0){
            nowTime = System.currentTimeMillis();
            long tp = nowTime - startTime;

                    if (tp >= 0 && tp < 1000) {
                        // Example: startX 100, deltaX 200, tp 500 gives 200 * 500 / 1000 + 100 =
                        // 200; the math is done in long because tp is long.
                        long x = deltaX * tp / 1000 + startX;
                        long y = deltaY * tp / 1000 + startY;

                        if (this.decoder == null) {
                            finished = true;
                            return;
                        }

                        if (frame == null) {
                            finished = true;
                            return;
                        }

                        Paint paint = DrawUtils.getPaint();
                        setTextStyle(paint);
                        tick++;

                        // The flight replaces the rect each frame, so any rect passed to the
                        // constructor is ignored in this mode.
                        rect = new Rect();
                        rect.left = (int) x;
                        rect.top = (int) y;
                        rect.right = (int) x + NumberUtil.scaleX(180);
                        rect.bottom = (int) y + NumberUtil.scaleY(140);

                        // The current frame is drawn first and the next one loaded afterwards,
                        // wrapping to the first frame when the count is reached.
                        if (tick % 2 == 0) {
                            // 每绘制两次轮换图片
                            canvas.drawBitmap(frame, null, rect, null);

                            frameIndex++;

                            if (frameIndex < count) {
                                frame = this.decoder.getFrame(frameIndex);
                            } else {
                                frame = this.decoder.getFirstFrame();
                                frameIndex = 0;
                            }
                        } else {
                            canvas.drawBitmap(frame, null, rect, null);
                        }
                    }
            // When the flight ends, the owner's in-place animation is queued and the flight
            // decoder is freed. Nothing is queued once the owner has been dropped.
            if (tp >= 1000) {
                finished = true;
                if(owner != null && owner.flyAnimation != null) {
                    SeatManager.getInstance().addAnimation(owner.flyAnimation);
                    decoder.free();
                    decoder=null;
                    this.owner=null;
                }
            }
       }else{
            if (this.decoder == null) {
                finished = true;
                return;
            }
            if (frame == null) {
                finished = true;
                return;
            }
            nowTime = System.currentTimeMillis();
            long tp = nowTime - startTime;
            if(tp >=0 && tp < 4000){
                tick++;
                // Past the last frame, frameIndex keeps growing but count - 1 is reloaded, so the
                // final frame stays on screen until the four seconds end.
                if (tick % 3 == 0) {
                    // 每绘制三次轮换图片
                    canvas.drawBitmap(frame, null, rect, null);

                    frameIndex++;

                    if (frameIndex < count) {
                        frame = this.decoder.getFrame(frameIndex);
                    } else {
                        frame = this.decoder.getFrame(count - 1);
                    }
                } else {
                    canvas.drawBitmap(frame, null, rect, null);
                }

            }
            if (tp >= 4000) {
                    finished = true;
            }
        }
    }
}
