package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

/**
 * Collects each seat's pending value and flies that seat's chips to seat 0's position. It ends
 * when the largest pile has landed, when every value is zero, or after 1500 ms.
 */
public class PotAnimation extends RoomAnimation {
    private int                             endX, endY;
    private long                            startTime;
    private long                            duration;
    private long                            stagger;
    private boolean                         soundPending = true;
    private boolean started=false;
    private int                             cardCount;
    private int[]                           cardIds      = new int[5];
    /**
     * Filled by PlayerValueListener and keyed by seat number, which is why the field is
     * package-private.
     */
    SparseArray<Long>                valueMap     = new SparseArray<Long>();
    /**
     * Counts map entries across all frames, not per frame, so the zero-value check below can only
     * match during the first pass.
     */
    int 									visits=0;
    /**
     * 目前为止最大的筹码数量
     */
    private int size;
    boolean running=true;
    private long nowTime=0;

    public PotAnimation() {
        if(LanveriaApp.getInstance().isPortraitMode()){
            endX=PortConfig.getSeatLayout().getRowOffset(0);
            endY=PortConfig.getSeatLayout().getRowHeight(0);
        }else{
            endX=LandLayout.seatXAt(0);
            endY=LandLayout.seatYAt(0);
        }
        duration = 500;
        stagger = 100;
        size=0;
    }

    private void addListener(){
        SeatManager.getInstance().forEachPlayer(new PlayerValueListener(this));
    }
    private void play() {
        if(soundPending){
            LanveriaApp.getInstance().playEffect("ydcm");
            soundPending = false;
        }
    }
    @Override
    public void release() {
        
        
    }

    @Override
    public void render(Canvas canvas) {
        if (!started) {
            startTime = System.currentTimeMillis();
            // Values are captured once at start. The listener zeroes each seat's value as it takes
            // it, so no value is collected twice.
            addListener();
            started=true;
        }
        nowTime=System.currentTimeMillis();
        long totalValue=0;
        int size1=valueMap.size();
        for(int i=0;i<size1;i++){
            visits++;
            int seatNo=valueMap.keyAt(i);
            totalValue+=valueMap.get(seatNo);
            long value = valueMap.get(seatNo);
            if (value > 0) {
                cardCount = ChipSplitter.getInstance().splitChips(value, true, cardIds, 5);
                // size holds the largest chip count seen so far. Only a seat with that many chips
                // can end the animation when its last chip lands.
                if(size==0){
                    size=cardCount;
                }else if(size<cardCount){
                    size=cardCount;
                }
                if(LanveriaApp.getInstance().isPortraitMode()){
                    for (int j = 0; j < cardCount; j++) {
                        // Chip j starts j*stagger ms late. With 5 chips, the last starts at 400 ms
                        // and lands at 900 ms.
                        long currentTime = nowTime - startTime - j * stagger;
                        Bitmap bmpCard = BitmapLoader.getInstance().getScaledBitmap(cardIds[j], PortConfig.getTableLayout().cardWidth,PortConfig.getTableLayout().cardHeight);
                        if (currentTime > 0) {
                            if (currentTime < duration) {
                                float startX = PortConfig.getBoardLayout().getChipWidth(RoomState.getInstance().resolveSeat(seatNo)	);
                                float startY = PortConfig.getBoardLayout().getChipY(RoomState.getInstance().resolveSeat(seatNo)) - (5 * j);
                                if(bmpCard!=null){
                                    // Linear interpolation from the seat's stage position to the
                                    // end point as currentTime reaches duration.
                                    canvas.drawBitmap(bmpCard, startX + (endX - startX) * currentTime / duration, currentTime * (endY - startY) / duration + startY, null);
                                    // play() fires the sound only once per animation, on the first
                                    // chip actually drawn.
                                    play();
                                }
                            } else if (j == cardCount - 1) {
                                if (size==cardCount) {
                                    running=false;
                                }
                            }
                        }
                    }
                }else{
                    for (int j = 0; j < cardCount; j++) {
                        long currentTime = nowTime - startTime - j * stagger;
                        Bitmap bmpCard = BitmapLoader.getInstance().getScaledBitmap(cardIds[j], LandConfig.landOffsetXt,LandConfig.landOffsetXu );
                        if (currentTime > 0) {
                            if (currentTime < duration) {
                                float startX = CardLayout.getStageHeightPrimary(RoomState.getInstance().resolveSeat(seatNo)	);
                                float startY = CardLayout.getStageHeightSecondary(RoomState.getInstance().resolveSeat(seatNo)) - (5 * j);
                                if(bmpCard!=null){
                                    canvas.drawBitmap(bmpCard, startX + (endX - startX) * currentTime / duration, currentTime * (endY - startY) / duration + startY, null);
                                    play();
                                }
                            } else if (j == cardCount - 1) {
                                if (size==cardCount) {
                                    running=false;
                                }
                            }
                        }
                    }
                }

            }else{
                // A zero value ends the animation only if every entry so far summed to zero and
                // this is the last entry of the first pass.
                if(totalValue==0&&visits==valueMap.size()){
                    running = false;
                }
            }
        }
        if (nowTime - startTime >= 1500) {
            finished=true;
        }
        if(!running){
            finished = true;
            valueMap.clear();
        }

        
        
    }
    /**
     * When cut short, this still runs the listener so seat values are moved out and zeroed, then
     * finishes without drawing.
     */
    @Override
    public void stopAnimation() {
        addListener();
        finished = true;
    }

}
