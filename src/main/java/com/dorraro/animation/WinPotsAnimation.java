package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

/**
 * Flies up to five chip icons from a seat toward a stage point after an 800 ms delay, each icon
 * starting 100 ms after the one before. It finishes when the last icon lands and the pending
 * amounts are settled, or after 2700 ms at most.
 */
public class WinPotsAnimation extends RoomAnimation {
    private long startTime;
    private int[] bitmapIds=new int[5];
    private long timestamp;
    private int seatIndex;
    private long messageId;
    private int startX;
    private int startY;
    private int posX;
    private int posY;
    private long flyDuration;
    private long delayRemaining;
    private boolean portraitMode;
    private boolean firstRun = true;
    private long lastTimestamp;
    private long[] timestamps=new long[8];
    private String[] messageKeys=new String[8];
    private boolean firstDraw = true;
    private long stepDelay;
    private long nowTime;
    private long prevFrameTime;
    private long animStartTime;
    private boolean started = false;
    private boolean soundPending = true;
    private int iconCount;
    int size=0;
    /**
     * The start is the seat layout point for seatPosition. The target is the stage point of the
     * resolved seat plus the dialog width and height.
     */
    public WinPotsAnimation(long timestamp, int seatIndex, long messageId, int seatPosition) {
        this.timestamp = timestamp;
        this.seatIndex = seatIndex;
        this.messageId = messageId;
        this.flyDuration = 400L;
        this.delayRemaining = 800L;
        this.portraitMode = RoomState.getInstance().isEnabled();
        int seatForX = RoomState.getInstance().resolveSeat(seatIndex);
        int seatForY = RoomState.getInstance().resolveSeat(seatIndex);
        if(LanveriaApp.getInstance().isPortraitMode()) {
            this.startX = PortConfig.getSeatLayout().getRowOffset(seatPosition);
            if(seatPosition % 2 != 0) {
                this.startX += PortConfig.getTableLayout().leftOffset;
            }
            this.startY = PortConfig.getSeatLayout().getRowHeight(seatPosition);
            this.posX = PortConfig.getBoardLayout().getSeatX(seatForX)+ PortConfig.getBoardLayout().getDialogWidth();
            this.posY = PortConfig.getBoardLayout().getSeatY(seatForY)+ PortConfig.getBoardLayout().getDialogHeight();
        } else {
            this.startX = LandLayout.seatYAt(seatPosition);
            this.startY = LandLayout.seatHeightAt(seatPosition);
            this.posX = CardLayout.getStageXPrimary(seatForX)+ CardLayout.getDialogWidth();
            this.posY = CardLayout.getStageXSecondary(seatForY)+ CardLayout.getDialogHeight();
        }
        this.stepDelay = 100L;
        ChipSplitter splitter = ChipSplitter.getInstance();

        // Render reads bitmapIds[0] to bitmapIds[iconCount - 1], so the limit passed here must not
        // exceed the array length of 5.
        this.iconCount = splitter.splitChips(timestamp, true, this.bitmapIds, 5);
    }
    /**
     * Plays the effect only once per animation, on the first frame that draws an icon.
     */
    private void play(){
        if(this.soundPending) {
            LanveriaApp.getInstance().playEffect("ydcm");
            this.soundPending = false;
        }
    }
    @Override
    public void render(Canvas canvas) {
        // Both clocks start on the first frame. Without this, nowTime would still be 0, and the
        // first frame's delta would use up the 800 ms delay at once.
        if(!this.started) {
            this.animStartTime = System.currentTimeMillis();
            this.nowTime = System.currentTimeMillis();
            this.started = true;
        }

        this.prevFrameTime = this.nowTime;
        this.nowTime = System.currentTimeMillis();
        // If the RoomState flag changes mid-flight, the target is recomputed from the current seat
        // mapping. This uses fixed +40/+50 offsets, not the dialog size used in the constructor.
        if(this.portraitMode != RoomState.getInstance().isEnabled()) {
            if(LanveriaApp.getInstance().isPortraitMode()) {
                this.posX = PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(this.seatIndex)) + 40;
                this.posY = PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(this.seatIndex)) + 50;
            } else {
                this.posX = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(this.seatIndex)) + 40;
                this.posY = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(this.seatIndex)) + 50;
            }

            this.portraitMode = RoomState.getInstance().isEnabled();
        }

        // The delay counts down by real frame time, so the wait does not depend on frame rate.
        this.delayRemaining -= this.nowTime - this.prevFrameTime;
        if(this.delayRemaining <= 0L) {
            // Up to 8 pending amounts are read on every frame. The last one is latched only once
            // per run (firstRun), so later frames compare against that first value.
            this.size = SeatManager.getInstance().fillAmounts(this.timestamps,this.messageKeys,8);
            if(this.firstRun && this.size > 0) {
                this.lastTimestamp = this.timestamps[this.size - 1];
                this.firstRun = false;
            }

            // Icon i starts stepDelay * i after startTime. For example, icon 3 starts at 300 ms
            // and lands at 700 ms.
            if(this.firstDraw) {
                this.startTime = System.currentTimeMillis();
                AnimationState.setSharedFlag(true);
                AnimationState.setSharedIndex(this.seatIndex);
                this.firstDraw = false;
            }

            for(int i = 0; i < this.iconCount; ++i) {
                long elapsed = this.nowTime - this.startTime - this.stepDelay * (long)i;
                Bitmap bitmap;
                if(LanveriaApp.getInstance().isPortraitMode()) {
                    bitmap = BitmapLoader.getInstance().getScaledBitmap(this.bitmapIds[i], PortConfig.getTableLayout().avatarWidth, PortConfig.getTableLayout().avatarHeight);
                } else {
                    bitmap = BitmapLoader.getInstance().getScaledBitmap(this.bitmapIds[i], LandConfig.landSizeCn, LandConfig.landSizeCo);
                }

                if(elapsed > 0L) {
                    if(elapsed < this.flyDuration) {
                        // This is linear interpolation in long arithmetic, multiplying before
                        // dividing. For example, with startX 100, posX 500 and elapsed 100, drawX
                        // is 100 + 100 * 400 / 400 = 200.
                        long drawX = (long)this.startX + elapsed * (long)(this.posX - this.startX) / this.flyDuration;
                        long drawY = (long)this.startY + elapsed * (long)(this.posY - this.startY) / this.flyDuration;
                        if(bitmap != null) {
                            canvas.drawBitmap(bitmap, (float)drawX, (float)drawY, null);
                            play();
                        }
                    } else if(i == this.iconCount - 1) {
                        // If this amount is below the latched last entry, that entry is reduced by
                        // it. If it is equal, the entry is removed and added to the seat's last
                        // time. If it is greater, the entry is removed.
                        if(this.timestamp < this.lastTimestamp) {
                            // When no entries were filled, size - 1 would be -1.
                            if(this.size!=0){
                            SeatManager.getInstance().setAmount(this.size- 1, this.lastTimestamp - this.timestamp);
                            }
                            SeatInfo seatInfo = SeatManager.getInstance().getPlayer(this.seatIndex);
                            if(seatInfo != null) {
                                // Seat records are updated under their own lock, the same object
                                // LocalPlayerListener locks while reading.
                                synchronized(seatInfo) {
                                    seatInfo.setLastTime(this.messageId);
                                }
                            }

                            this.finished = true;
                        } else if(this.timestamp == this.lastTimestamp) {
                            this.firstRun = true;
                            SeatInfo seatInfo = SeatManager.getInstance().getPlayer(this.seatIndex);
                            if(seatInfo != null) {
                                synchronized(seatInfo) {
                                    seatInfo.setLastTime(this.lastTimestamp + seatInfo.getLastTime());
                                }
                            }

                            if(this.size!=0){
                            SeatManager.getInstance().removeAmount(this.size- 1);
                            }
                            this.finished = true;
                        } else {
                            if(this.size!=0){
                            SeatManager.getInstance().removeAmount(this.size- 1);
                            }

                            if(this.lastTimestamp == 0L) {
                                SeatInfo seatInfo = SeatManager.getInstance().getPlayer(this.seatIndex);
                                if(seatInfo != null) {
                                    synchronized(seatInfo) {
                                        seatInfo.setLastTime(this.messageId);
                                        this.finished = true;
                                    }
                                }
                            }

                            this.lastTimestamp = 0L;
                        }
                    }
                }
            }
        }

        // This cap ends the animation even when the landing branch never sets finished.
        if(this.nowTime - this.animStartTime >= 2700L) {
            this.finished = true;
        }

    }
    @Override
    public void release(){
        
    }
    @Override
    public void stopAnimation() {
        super.stopAnimation();

        // On an early stop, the seat's last time is set and all pending amounts are cleared, so an
        // interrupted flight leaves none behind.
        SeatInfo seatInfo = SeatManager.getInstance().getPlayer(this.seatIndex);
        if(seatInfo != null) {
            synchronized(seatInfo) {
                seatInfo.setLastTime(this.messageId);
            }
        }

        SeatManager.getInstance().clearAmounts();
    }

}
