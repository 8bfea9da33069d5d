package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

/**
 * Flies the chip bitmaps for cardsKey from a seat's dialog corner to its stage position, with each
 * chip starting stagger ms after the one before. If it is cut short, stopAnimation writes the seat
 * values directly.
 */
public class ChipInAnimation extends RoomAnimation {
    private long                startTime, nowTime;
    private long startState, endState, cardsKey;
    private int                 id;
    private int[]               cardIds    = new int[5];
    private long                stagger;
    private boolean             started    = false;
    private int                 fromX, fromY;
    private int                 toX, toY;
    private int                 cardCount;
    boolean done=false;
    public ChipInAnimation(int id, long startState, long cardsKey, long endState) {
        this.startState = startState;
        this.cardsKey = cardsKey;
        this.endState = endState;
        this.id = id;
        if(LanveriaApp.getInstance().isPortraitMode()){
            fromX=PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(id))+PortConfig.getBoardLayout().getDialogWidth();
            fromY=PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(id))+PortConfig.getBoardLayout().getDialogHeight();
            toX=PortConfig.getBoardLayout().getChipWidth(RoomState.getInstance().resolveSeat(id));
            toY=PortConfig.getBoardLayout().getChipY(RoomState.getInstance().resolveSeat(id));
        }else{
            fromX=CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(id))+CardLayout.getDialogWidth();
            fromY=CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(id))+CardLayout.getDialogHeight();
            toX=CardLayout.getStageHeightPrimary(RoomState.getInstance().resolveSeat(id));
            toY=CardLayout.getStageHeightSecondary(RoomState.getInstance().resolveSeat(id));
        }
        // cardIds has room for 5 ids, and the returned count bounds every loop over it below.
        cardCount = ChipSplitter.getInstance().splitChips(cardsKey, true, cardIds, 5);
        stagger = 150;
    }

    @Override
    public void release() {

    }

    @Override
    public void render(Canvas canvas) {

        if (!started) {
            startTime = System.currentTimeMillis();
            SeatInfo seatInfo = SeatManager.getInstance().getPlayer(id);
            if (seatInfo != null) {
                synchronized (seatInfo) {
                    seatInfo.setLastTime(startState);
                }
            }
            started = true;
            nowTime = System.currentTimeMillis();
        }
        nowTime = System.currentTimeMillis();
        if (cardCount > 0) {
            int dx = toX - fromX;
            int dy = toY - fromY;
            for (int i = 0; i < cardCount; i++) {
                Bitmap bmpCard=null;
                if(LanveriaApp.getInstance().isPortraitMode()){
					bmpCard = BitmapLoader.getInstance().getScaledBitmap(cardIds[i],PortConfig.getTableLayout().cardWidth,PortConfig.getTableLayout().cardHeight );
                }else{
                    bmpCard = BitmapLoader.getInstance().getScaledBitmap(cardIds[i], LandConfig.landOffsetXt,LandConfig.landOffsetXu );
                }
                // Each chip is delayed by i*stagger. For example, chip 2 starts at 300 ms and
                // lands at 700 ms.
                long currentTime = nowTime - startTime - i * stagger;
                if (currentTime >= 0 && currentTime < 400) {
                    // Every chip takes 400 ms to fly. The product is computed as a long because
                    // currentTime is a long.
                    long x = fromX + (dx * currentTime) / 400;
                    long y = fromY + (dy * currentTime) / 400;
                    // Each chip is raised 5 px above the one before it so the pile looks stacked.
                    y = y - (5 * i);
                    if(bmpCard!=null){
                        canvas.drawBitmap(bmpCard, x, y, null);
                    }
                } else if (currentTime >= 400) {
                    // Only the last chip commits cardsKey and ends the animation. It starts last,
                    // so every earlier chip has already landed by then.
                    if (i == cardCount - 1) {
                        SeatInfo seatInfo = SeatManager.getInstance().getPlayer(id);
                        if (seatInfo != null) {
                            synchronized (seatInfo) {
                                seatInfo.setMoney(endState);
                                seatInfo.setExpireTime(cardsKey);
                            }
                        }
                        done = true;
                    }
					if(bmpCard!=null){
						canvas.drawBitmap(bmpCard, toX, toY - (5 * i), null);
					}
                }
            }
            if (done) {
                finished=true;
            }
        }
        // A hard cap of 1500 ms ends the animation even when cardCount is 0. With 5 chips, the
        // last one lands at 4*150+400 = 1000 ms.
        if (nowTime - startTime >= 1500) {
            finished=true;
        }

    }

    /**
     * When cut short, this sets start state, money and cardsKey on the seat in one locked step.
     */
    @Override
    public void stopAnimation() {
        super.stopAnimation();
        SeatInfo seatInfo = SeatManager.getInstance().getPlayer(id);
        if (seatInfo != null) {
            synchronized (seatInfo) {
                seatInfo.setLastTime(startState);
                seatInfo.setMoney(endState);
                seatInfo.setExpireTime(cardsKey);
            }
        }
    }

}
