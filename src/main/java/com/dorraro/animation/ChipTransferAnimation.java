/*
 * Animates a chip bitmap with a "$amount" label that moves in a straight line from one seat to
 * another over a fixed number of render calls, then marks itself finished. The first render writes
 * startState onto the source seat's SeatInfo and works out both screen points for the current
 * orientation. The render after the last drawn frame writes endState onto the target seat. Each
 * SeatInfo write holds that SeatInfo's lock.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class ChipTransferAnimation extends RoomAnimation {

    private int    fromX;
    private int    fromY;
    private int    toX;
    private int    toY;
    /**
     * frame counts the frames drawn so far; with count=40, frames 0 to 39 are drawn and the 41st
     * render call finishes the animation.
     */
    private int    frame=0;
    private int    count=40;
    private long   amount;
    /**
     * Seat positions are worked out in the first render rather than in the constructor, so they
     * use the orientation and layout in effect when drawing starts.
     */
    private boolean started = false;
    private long startState;
    private long endState;
  //座位号
    private int fromSeat;
    private int toSeat;
    
    public ChipTransferAnimation(int fromSeat,int toSeat,long startState, long endState,long amount) {
        priority=2;
        this.startState=startState;
        this.endState=endState;
        this.fromSeat=fromSeat;
        this.toSeat=toSeat;
        this.amount=amount;
    }
    private void stylePaint(Paint paint){
        paint.setColor(Color.rgb(255, 215,0));
        paint.setTextSize(SignalLevelConfig.gapSmall);
        paint.setFakeBoldText(true);
    }
    @Override
    public void release() {
    }
    @Override
    public void render(Canvas canvas) {
        
        // This block runs once, because started stays true afterwards.
        if (!started) {
            started = true; 
            SeatInfo seatInfo = SeatManager.getInstance().getPlayer(fromSeat);
            if (seatInfo != null) {
                synchronized (seatInfo) {
                    seatInfo.setLastTime(startState);
                }
            }
            if(LanveriaApp.getInstance().isPortraitMode()){
                // In portrait, each point is the board layout's seat coordinate plus the dialog
                // offset, and each seat number is passed through resolveSeat before the lookup.
                fromX=PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(fromSeat))+PortConfig.getBoardLayout().getDialogX();
                fromY=PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(fromSeat))+PortConfig.getBoardLayout().getDialogY();
                toX=PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(toSeat))+PortConfig.getBoardLayout().getDialogX();
                toY=PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(toSeat))+PortConfig.getBoardLayout().getDialogY();
            }else{
                // In landscape, CardLayout's primary and secondary stage values supply x and y for
                // the resolved seat.
                fromX=CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(fromSeat))+CardLayout.getDialogX();
                fromY=CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(fromSeat))+CardLayout.getDialogY();
                toX=CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(toSeat))+CardLayout.getDialogX();
                toY=CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(toSeat))+CardLayout.getDialogY();
            }
        }
        // The finish check comes before drawing, so the closing call draws nothing and only hands
        // endState to the target seat.
        if (frame==count) {
            SeatInfo seatInfo = SeatManager.getInstance().getPlayer(toSeat);
            if (seatInfo != null) {
                synchronized (seatInfo) {
                    seatInfo.setLastTime(endState);
                }
            }
            finished=true;
        } else if ((frame>=0)&&(frame<count)) {
            // Integer interpolation multiplies before it divides, to keep precision: fromX=100,
            // toX=300, frame=10 gives 100+200*10/40=150, and frame 39 gives 295, so the chip never
            // lands exactly on toX.
            int curX=fromX+(toX-fromX)*frame/count;
            int curY=fromY+(toY-fromY)*frame/count;
            // If the bitmap is missing, the chip is skipped but the amount label is still drawn.
            Bitmap bmp = BitmapLoader.getInstance().getScaledBitmap(R.drawable.texas_chip1k, 0, 0);
            if(bmp!=null){
                canvas.drawBitmap(bmp, curX, curY, null);
            }
         Paint paint=DrawUtils.getPaint();
            stylePaint(paint);
            if(LanveriaApp.getInstance().isPortraitMode()){
                canvas.drawText("$"+amount, curX+PortConfig.getTableLayout().chipOffset,curY+PortConfig.getTableLayout().iconGap, paint);
            }else{
                canvas.drawText("$"+amount, curX+LandConfig.landPosDv,curY+LandConfig.landPosDq, paint);
            }
            // frame only advances in the drawing branch, so the finish branch is reached exactly
            // once, when frame equals count.
            frame++;
        }
    }

}
