/*
 * Plays a decoded GIF inside fixed bounds, advancing one frame every fourth render call and
 * replaying the whole sequence a number of extra times that depends on how many frames it has. The
 * constructor takes ownership of the decoder and its first image and chooses the replay count.
 * Each render draws an optional "-$" room-id label and the current frame, then advances on ticks
 * divisible by 4. The animation finishes after the last pass, and release recycles the decoder.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.DrawUtils;
import com.lanveria.message.MessageManager;
import com.dorraro.config.GifDecoder;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.manager.ExpressionManager;
import com.dorraro.message.RoomState;

public class GifFlyAnimation extends RoomAnimation
{
    private GifDecoder decoder;
    private Bitmap frame;
    private int tick;
    private Rect bounds;
    private int frameCount;
    private int repeatCount;
    private int count;
    private int seat;
    private int gid;

    public GifFlyAnimation(GifDecoder gifdecoder, Rect bounds, int seat,int gid)
    {
        decoder = null;
        frame = null;
        tick = 0;
        this.bounds = null;
        frameCount = 0;
        repeatCount = 0;
        this.seat = 0;
        this.gid = 0;
        this.gid = gid;
        // Priority 3 is stored on the inherited field.
        priority = 3;
        this.seat = seat;
        decoder = gifdecoder;
        this.bounds = bounds;
        count = gifdecoder.getFrameCount();
        frame = gifdecoder.getImage();
        // 帧数越少，循环播放的次数越多
        switch(count)
        {
        case 1:
            repeatCount = 8;
            break;

        case 2:
            repeatCount = 5;
            break;

        case 3:
            repeatCount = 3;
            break;

        case 4:
            repeatCount = 2;
            break;

        case 5:
            repeatCount = 2;
            break;

        case 6:
            repeatCount = 1;
            break;

        default:
            repeatCount = 1;
            break;
        }
    }
    
    private void setTextStyle(Paint paint)
    {
    	paint.setColor(Color.rgb(255, 153, 51));
    	paint.setTextSize(SignalLevelConfig.avatarSize);
    	paint.setStyle(Paint.Style.FILL);
    }

    @Override
	public void release()
    {
        // The decoder is recycled here because ExpressionGIFView dropped its reference when it
        // handed the decoder to this animation.
        if(decoder != null)
            decoder.recycle();
    }

    @Override
	public void render(Canvas canvas) 
	{
		if (decoder == null) 
		{
			finished = true;
		}
		else
		{
			if (frame == null)
			{
				finished = true;
			}
			else
			{
				tick++;
				Paint paint = DrawUtils.getPaint();
				setTextStyle(paint);
				
				// Only every fourth call advances. The other calls redraw the current frame, so a
				// 2-frame GIF with 6 passes finishes on tick 48.
				if (tick % 4 == 0) 
				{
					int startId = RoomState.getInstance().getRoomId();

							
					// The label appears only when the expression mode is not 1, the room id is
					// positive, the mvip value is 0, the seat equals the room's getStateB value,
					// and gid is below 100 and not 30.
					if (MessageManager.getInstance().getExpressionMode() != 1
							&& startId > 0
							&& MessageManager.getInstance().getMvip() == 0
							&& seat == RoomState.getInstance().getStateB()
							&& gid < 100 && gid != 30) {
						canvas.drawText("-$" + startId, bounds.left+ExpressionManager.defaultSpacing, bounds.top, paint);
					}
					
					canvas.drawBitmap(frame, null, bounds, null);
					
					frameCount++;
					if(frameCount < count)
					{
						frame = decoder.getFrame(frameCount);
					}
					else
					{
						// After the final pass, repeatCount drops to -1 and frameCount stays equal
						// to count, which is exactly the finish condition checked below.
						repeatCount--;
						if(repeatCount >= 0)
						{
							frame = decoder.getImage();
							frameCount = 0;
						}
					}
				}
				else
				{
					int startId = RoomState.getInstance().getRoomId();

					if (MessageManager.getInstance().getExpressionMode() != 1
							&& startId > 0
							&& MessageManager.getInstance().getMvip() == 0
							&& seat == RoomState.getInstance().getStateB()
							&& gid < 100 && gid != 30) {
						canvas.drawText("-$" + startId, bounds.left+ExpressionManager.defaultSpacing, bounds.top, paint);
					}
					canvas.drawBitmap(frame, null, bounds, null);
				}
				
			
				
				if (frameCount == count && repeatCount < 0)
				{
					finished = true;
				}
				
			
			}
		}
	}

	
}
