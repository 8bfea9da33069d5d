/*
 * A view that decodes an expression GIF through GifDecoder and hands the finished decoder to
 * SeatManager as a GifFlyAnimation. Callers pick a decode mode before decoding starts, set bounds,
 * seat and gid, then feed bytes, a stream or a raw resource. The decoder reports back through
 * onResult, and the mode decides whether results update the preview frame or trigger the handoff.
 * After the handoff the view drops its decoder reference, so the animation owns it. A static
 * ExpressionManager is shared by every instance and is reached through getManager.
 */
package com.dorraro.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanveria.common.AppLog;
import com.lanveria.common.DrawUtils;
import com.dorraro.RoomActivity;
import com.dorraro.config.GifDecoder;
import com.dorraro.config.ResultCallback;
import com.dorraro.manager.ExpressionManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

import java.io.InputStream;

public class ExpressionGIFView extends View implements ResultCallback {

	private DecodeMode decodeMode = DecodeMode.SYNC_DECODER;
	private GifDecoder decoder = null;
	private Bitmap frame = null;
	public boolean playing = false;
	private int width = -1;
	private int height = -1;
	private Rect bounds = null;
	private int seat;
	private int gid;
	private int flag;
	/**
	 * This field is static, so each call to the RoomActivity constructor replaces the manager for
	 * all instances.
	 */
	private static ExpressionManager manager;
	/**
	 * pendingCount is written nowhere in this class.
	 */
	private int pendingCount = 1;

	public ExpressionGIFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpressionGIFView(RoomActivity roomActivity) {
		super(roomActivity);
		try {
			manager = new ExpressionManager(this,roomActivity);
		} catch (Exception e) {
			AppLog.logErrorTagException("ExpressionGIFView", e);
		}
	}
	
	/**
	 * Any previous decoder is freed before a new one starts, so one view never has two decoders
	 * running.
	 */
	private void decodeBytes(byte[] data)
	{
		try 
		{
			if (decoder != null) 
			{
				decoder.free();
				decoder = null;
			}
			
		    decoder = new GifDecoder(data, this);  
		    decoder.start();
		} 
		catch (Exception e) 
		{
			AppLog.logErrorTagException("ExpressionGIFView", e);
		}
	}
	
	private void setTextStyle(Paint paint)
	{
		paint.setColor(Color.rgb(255, 153, 51)); 
		paint.setTextSize(20.0F);
	}
	
	private void decodeStream(InputStream is)
	{
		try 
		{
			if (decoder != null) 
			{
				decoder.free();
				decoder = null;
			}
			
		    decoder = new GifDecoder(is, this);  
		    decoder.start();
		} 
		catch (Exception e) 
		{
			AppLog.logErrorTagException("ExpressionGIFView", e);
		}
	}
	
	/**
	 * When no manager exists yet, a throwaway view is constructed only for its side effect of
	 * creating the static manager. Either way, the activity is reattached to the manager before it
	 * is returned.
	 */
	public static ExpressionManager getManager(RoomActivity roomactivity)
	{
		if(manager == null)
		{
			new ExpressionGIFView(roomactivity);
			manager.setActivity(roomactivity);
		} else
		{
			manager.setActivity(roomactivity);
		}
		return manager;
	}
	
	public void setGifBytes(byte[] data) 
	{
		decodeBytes(data);
	}
	
	/**
	 * The seat is always updated. Size and bounds change only when both w and h are positive, so
	 * width stays -1 and bounds stays null until the first valid call.
	 */
	public void setBounds(int w, int h, int x, int y, int seat)
	{
		try
		{
			this.seat=seat;
			if(w > 0 && h > 0)
			{
				width = w;
				height = h;
				
				bounds = new Rect();
				bounds.left = x;
				bounds.top = y;
				bounds.right = x + width;
				bounds.bottom = y + height;
			}
			
		}
		catch(Exception e)
		{
			AppLog.logErrorTagException("ExpressionGIFView", e);
		}
	}
	
	/**
	 * The mode is fixed once a decoder exists; later calls are ignored until the decoder is handed
	 * off or nulled.
	 */
	public void setDecodeMode(DecodeMode stype)
	{
		if (decoder != null)
		{
			return;
		}
		
		this.decodeMode = stype;
	}

	/**
	 * Only successful results are handled. A result of 1 means a frame is ready and -1 ends
	 * decoding. Handing off and setting the decoder to null means the next decode call will not
	 * free a decoder that the animation now uses.
	 */
	@Override
	public void onResult(boolean success, int result) 
	{
		try
		{
			if (success) 
			{
				if (decoder != null)
				{
					switch (decodeMode) 
					{
						case SYNC_DECODER:
							if (result == 1) 
							{
								frame = decoder.getImage();
							}
							else if (result == -1)
							{
								playing = false;
							}
							else
							{
								// In SYNC_DECODER mode, any result other than 1 or -1 triggers the
								// handoff.
								SeatManager.getInstance().addAnimation(new GifFlyAnimation(decoder, bounds,seat,gid));
								decoder = null;
								ExpressionManager.expressionReady = true;
								playing = false;
							}
							break;
						case WAIT_FINISH:
							if (result == -1) 
							{
								// A single-frame GIF is never handed off in WAIT_FINISH or COVER
								// mode; it only stops playing and stays with this view.
								if (decoder.getFrameCount() > 1) 
								{
									SeatManager.getInstance().addAnimation(new GifFlyAnimation(decoder, bounds,seat,gid));
									decoder = null;
									ExpressionManager.expressionReady = true;
									playing = false;
								}
								else
								{
									playing = false;
								}
							}
							
							break;
						case COVER:
							if (result == 1) 
							{
								frame = decoder.getImage();
							}
							else if (result == -1) 
							{
								if (decoder.getFrameCount() > 1) 
								{
									SeatManager.getInstance().addAnimation(new GifFlyAnimation(decoder, bounds,seat,gid));
									decoder = null;
									ExpressionManager.expressionReady = true;
									playing = false;
								}
								else
								{
									playing = false;
								}
							}

							break;
					}
				}
				else
				{
					AppLog.logErrorTag("gif", "parse error");
				}
            }
		}
		catch(Exception e)
		{
			AppLog.logErrorTagException("ExpressionGIFView", e);
		}
	}
	
	public int getGid() {
		return gid;
	}

	public void setStream(InputStream input)
	{
		decodeStream(input);
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public  void setSeat(int seat)
	{
		this.seat=seat;
	}
	
	public int getSeat()
	{
		return seat;
	}
	
	public void setGifResource(int resId) 
	{
		try
		{
			InputStream inputStream = getResources().openRawResource(resId);
			decodeStream(inputStream);
		}
		catch(Exception e)
		{
			AppLog.logErrorTagException("ExpressionGIFView", e);
		}
	}

	public  void setGid(int param_id)
	{
		this.gid = param_id;
	}
	
	@Override 
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		try
		{
			if (decoder != null)
			{
				// The first available image is cached as the preview frame, and COVER or SYNC
				// results replace it later.
				if (frame == null)
				{
					frame = decoder.getImage();
				}
				
				// Nothing is drawn unless playing has been set to true by a caller.
				if (frame != null && playing) 
				{
					// A width of -1 means setBounds never received a valid size, so the frame is
					// drawn unscaled at the origin. Any other width implies bounds is non-null.
					if (width == -1) 
					{
						canvas.drawBitmap(frame, 0, 0, null);
					}
					else 
					{

						Paint paint = DrawUtils.getPaint();
						setTextStyle(paint);
						int startId = RoomState.getInstance().getRoomId();
						
						// The label is drawn only when the room id is positive and flag is 0; for
						// example, a room id of 5 produces "-$5" at the top-left of bounds,
						// shifted by the default spacing.
						if (startId > 0 && flag == 0)
						{
							canvas.drawText("-$" + startId,bounds.left+ExpressionManager.defaultSpacing, bounds.top, paint);
						}
						
						canvas.drawBitmap(frame, null, bounds, null);
					}
				}
			}
		}
		catch (Exception e) 
		{
			AppLog.logErrorTagException("ExpressionGIFView", e);
		}
	}
}
