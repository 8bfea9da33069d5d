package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.config.land.InfoLayout;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import java.util.ArrayList;

/**
 * Deals two rounds of face-down cards, one seat per step, from the panel position to each seat. In
 * portrait the current player gets hand-card bitmaps; in landscape the player gets flip
 * animations.
 */
public class DealAnimation extends RoomAnimation {
    private long startTime,nowTime;
    private long duration;
    private int x = 700;
    private int y = 220;
    private float deltaX;
    private float deltaY;
    private float currentX;
    private float currentY;
    private boolean drawPending;
    private boolean soundPending;
    int[] endPos=new int[2];
    boolean firstFrame = true;
    private Matrix matrix=new Matrix();
    private float scale = 0.0f;
    private RoomActivity activity;

    int seatCount = 0;
    private ArrayList<Integer> seatIds = new ArrayList<Integer>();
    private SeatInfo currentSeat = null;
    private int index = 0;
    private int stage = 0;

    public DealAnimation(RoomActivity context,int slotX,int slotY){
        this.activity = context;
        priority = 2;
        // Starts at seat getPendingRequests and visits seats 1 to 9 once each, wrapping 9 back to
        // 1, which sets the dealing order.
        int nextSeat = RoomState.getInstance().getPendingRequests();
        for (int i = 1; i <= 9; i++) {
            SeatInfo seatInfo = SeatManager.getInstance().getPlayer(nextSeat);
            if (seatInfo != null) {
                synchronized (seatInfo) {
                    // Seats in state 21 or 0 get no card.
                    if(seatInfo.getState() != 21&&seatInfo.getState()!=0){
                        seatIds.add(seatInfo.getUserId());
                    }
                }
            }
            nextSeat++;
            if (nextSeat > 9) {
                nextSeat = 1;
            }
        }
        
        seatCount = seatIds.size();
        endPos[0]=slotX;
        endPos[1]=slotY;
        startTime = (System.currentTimeMillis());
        duration=200;
    }
    private void scheduleTimeout() {
        final int ANIM_TIME_OUT = 8684;
        final int DELAY = 500;
        new DealTimeoutTask(this, ANIM_TIME_OUT, null).post(DELAY);
    }
    private void drawCard(Canvas canvas, Bitmap cardToDeal) {
        // Draws at most once per set. drawPending is set only while a card is in flight, so
        // nothing is drawn between steps.
        if (drawPending) {
            matrix.setScale(scale,scale);
            matrix.postTranslate(currentX,currentY);
            canvas.drawBitmap(cardToDeal, matrix, null);
            drawPending = false;
        }
    }

    private void play() {
        if(soundPending){
            LanveriaApp.getInstance().playEffect("fp");
            soundPending = false;
        }
    }
    @Override
    public void release() {
        
    }
    @Override
    public void render(Canvas canvas) {
        // With no seats, this stops and resets the seats at once, but the rest of this frame still
        // runs.
        if(seatIds.size()<1){
            stopAnimation();
        }
        nowTime=System.currentTimeMillis();
        Bitmap bmpCardToDeal=BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, NumberUtil.scaleWidth(22), NumberUtil.scaleHeight(32));

        if (firstFrame) {
            soundPending = true;
            if (index < seatCount) {
                currentSeat = SeatManager.getInstance().getPlayer(seatIds.get(index));
            }
            firstFrame = false;
        }
        // Stage 0 deals the first card to every seat and stage 1 deals the second.
        if (stage < 2) {
            int userId = 0;
            boolean isPlayer = false;
            if (currentSeat != null) {
                synchronized (currentSeat) {
                    userId = currentSeat.getUserId();
                    isPlayer = SeatInfo.isCurrent(currentSeat);
                }
            }

            if (stage >= 0 && stage < 2) {
                int offsetX,offsetY;
                if(LanveriaApp.getInstance().isPortraitMode()){
                    if (isPlayer) {
                        if (stage == 0) {
                            bmpCardToDeal = BitmapLoader.getInstance()
                                    .getScaledBitmap(
                                            R.drawable.user_hand_card_backside_1,
                                            PortConfig.getBoardLayout().handCardWidth1,
                                            PortConfig.getBoardLayout().handCardHeight1);
                            x = PortConfig.getBoardLayout().handCardX1;
                            y = PortConfig.getBoardLayout().handCardY1;
                        } else {
                            bmpCardToDeal = BitmapLoader.getInstance()
                                    .getScaledBitmap(
                                            R.drawable.user_hand_card_backside_2,
                                            PortConfig.getBoardLayout().handCardWidth2,
                                            PortConfig.getBoardLayout().handCardHeight2);
                            x = PortConfig.getBoardLayout().handCardX2;
                            y = PortConfig.getBoardLayout().handCardY2;
                        }
                    } else {
                        x = PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(userId))+PortConfig.getBoardLayout().seatOffsetX;
                        y = PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(userId))+PortConfig.getBoardLayout().seatOffsetY;
                    }
                    
                    offsetX =  InfoLayout.panelWidthConst;
                    offsetY = InfoLayout.panelHeightConst;
                }else{
                    x = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(userId))+LandConfig.landPosDh;
                    y = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(userId))+LandConfig.landPosDi;
                    offsetX =  InfoLayout.panelWidthConst;
                    offsetY = InfoLayout.panelHeightConst;
                }
                
                deltaX = x - offsetX;
                deltaY = y - offsetY;
                
                if (duration > nowTime - startTime) {
                    
                    // Position is the elapsed fraction of duration. For example, 100 ms into a 200
                    // ms step puts the card halfway.
                    currentX = offsetX + deltaX * ((nowTime - startTime) * 1.0f / duration);
                    currentY = offsetY + deltaY * ((nowTime - startTime) * 1.0f / duration);
                    
                    if (LanveriaApp.getInstance().isPortraitMode()&&isPlayer) {
                        // In portrait, the player's own card grows from 10% to full size during
                        // the flight.
                        float s = (nowTime - startTime) * 1.0f / duration;
                        scale = s > 0.1f ? s : 0.1f;
                    }else{
                        scale = 1.0f;
                    }
                    
                    drawPending = true;
                    
                } else {
                    soundPending = true;
                    if (isPlayer) {
                        if(!LanveriaApp.getInstance().isPortraitMode()){
                            if (stage == 0) {
                                CardFlipAnimation firstCardFlipAnimation = new CardFlipAnimation(endPos[0], 3);
                                SeatManager.getInstance().addAnimation(firstCardFlipAnimation);  
                            } else {
                                CardFlipAnimation secondCardFlipAnimation = new CardFlipAnimation(endPos[1], 4);
                                SeatManager.getInstance().addAnimation(secondCardFlipAnimation); 
                                // The hand-card tip is scheduled only after the second card, and
                                // only when tip mode is 1 and extraCount is 1.
                                if(MessageManager.getInstance().getTipMode()==1&&RoomState.getInstance().extraCount==1){
                                    scheduleTimeout();
                                }
                            }
                        }
                    } else if (userId != 0 && currentSeat != null) {
                        synchronized (currentSeat) {
                            if (stage == 0) {
                                // Once a card has landed at another seat, this clears that seat's
                                // first slot value in stage 0 or its second in stage 1.
                                currentSeat.setHandCard1(0);
                            } else {
                                currentSeat.setHandCard2(0);
                            }
                        }
                    }
                }
                
            }

            
            // At the end of a step the clock restarts. Only the very first step lasts 200 ms; all
            // later steps last 250 ms.
            if (duration <= nowTime - startTime) {
                startTime = System.currentTimeMillis();
                duration = 250;
                // After the last seat in stage 0, dealing returns to the first seat for the second
                // card. After the last seat in stage 1, the slots are reset to -1 and the
                // animation finishes.
                if (index == seatCount - 1) {
                    if (stage == 0) {
                        stage++;
                        index = 0;
                        if (currentSeat != null) {
                            play();
                        }
                        currentSeat = SeatManager.getInstance().getPlayer(
                                seatIds.get(index));
                    } else {
                        // 发牌结束
                        RoomState.getInstance().setSlotX(-1);
                        RoomState.getInstance().setSlotY(-1);
                        finished=true;
                    }
                } else {
                    index++;
                    if (currentSeat != null) {
                        play();
                    }
                    // With no seats, the index check above never matches, so this guard keeps
                    // get() off the empty list.
                    if (seatCount != 0) {
                        currentSeat = SeatManager.getInstance().getPlayer(seatIds.get(index));
                    }
                }
            }
            
        }
        if(bmpCardToDeal!=null){
            drawCard(canvas, bmpCardToDeal);
        }
    
    }

    @Override
    public void stopAnimation() {
        super.stopAnimation();
        SeatManager.getInstance().forEachPlayer(new SeatResetListener(this));
    }
}
