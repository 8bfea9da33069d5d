package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.InfoLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class SmallFeeAnimation extends RoomAnimation
{

    private int startX;
    private int endX;
    private int startY;
    private int endY;
    private int frame;
    private int count;
    private boolean started;
	private long stampTime;
	private int seat;
	private long amount;
    public SmallFeeAnimation(int seat,long stampTime,long amount)
    {
        frame = 0;
        // The animation is driven by frames, not time: 40 render calls move the chip, and the 41st
        // sets finished.
        count = 40;
        started = false;
        priority = 2;
        this.stampTime = stampTime;
        this.seat = seat;
        this.amount = amount;
    }
    /*
     * 设置额度文本样式
     */
	private void setTextStyle(Paint paint) {
		paint.setColor(Color.rgb(255, 215, 0));
		paint.setTextSize(SignalLevelConfig.gapSmall);
		paint.setFakeBoldText(true);
	}

    @Override
	public void release()
    {
    }

    @Override
	public void render(Canvas canvas)
    {
        if(!started)
        {
            // Positions are taken on the first render, so they reflect the layout at draw time.
            // The player's last time is stamped once, while holding the SeatInfo lock.
            started = true;
            SeatInfo playerInfo = SeatManager.getInstance().getPlayer(seat);
            if(playerInfo != null)
            {
                synchronized(playerInfo)
                {
                    playerInfo.setLastTime(stampTime);
                }
            }
            startX = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(seat))+CardLayout.getDialogX();
            startY = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(seat))+CardLayout.getDialogY();
            endX = InfoLayout.getUiTailP();
            endY = InfoLayout.getUiTailQ();
        }
        if(frame == count)
        {
            finished = true;
            return;
        }
        if(frame >= 0 && frame < count)
        {
            // For example, with startX 100, endX 500 and frame 10, tempX = 100 + 400*10/40 = 200.
            int tempX = startX + ((endX - startX) * frame) / count;
            int tempY = startY + ((endY - startY) * frame) / count;
            Bitmap chip = BitmapLoader.getInstance().getScaledBitmap(R.drawable.texas_chip1k, 0, 0);
            if(chip != null)
            {
                canvas.drawBitmap(chip, tempX, tempY, null);
            }
            
            Paint paint = DrawUtils.getPaint();
            setTextStyle(paint);
            
            canvas.drawText("$"+amount, tempX+LandConfig.landPosDa, tempY+LandConfig.landPosDb, paint);
            
            frame++;
        }
    }
}
