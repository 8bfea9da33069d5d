/*
 * Draws a battery gauge by filling an ImageView with a solid color and narrowing the filled part
 * through left padding as the charge drops. The constructor reads the view's padding and usable
 * width once, and each battery broadcast then recolors and re-pads the activity's batteryIcon.
 */
package com.dorraro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.widget.ImageView;

/**
 * 电池
 */
class BatteryLevelReceiver extends BroadcastReceiver
{
	final RoomActivity activity;
	/**
	 * These defaults are always replaced by the view's own padding in the constructor.
	 */
	private int paddingLeft = 6;
	private int paddingRight = 4;
	private int paddingTop = 4;
	private int paddingBottom = 4;
	private int maxWidth;
	
	public BatteryLevelReceiver(RoomActivity activity, ImageView view)
	{
		this.activity = activity;
		paddingLeft = view.getPaddingLeft();
		paddingRight = view.getPaddingRight();
		paddingTop = view.getPaddingTop();
		paddingBottom = view.getPaddingBottom();
		
		// Width available for the fill, which needs the layout params to hold an explicit pixel
		// width: a view 40 wide with padding 6 and 4 gives 30.
		maxWidth = view.getLayoutParams().width - paddingLeft - paddingRight;
	}
	
	public void onReceive(Context context, Intent intent)
	{
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Broadcasts without a level or scale are skipped, and so is a zero scale, which would
		// otherwise divide by zero.
		if (level >= 0 && scale > 0)
		{
			float per = level * 1.0f / scale;
			
			Drawable levelDrawable = new ColorDrawable(Color.WHITE);
			
			if (per < 0.25f)
			{
				// Below a quarter charge the fill turns red; otherwise it stays white.
				levelDrawable = new ColorDrawable(Color.RED);
			}
			activity.batteryIcon.setImageDrawable(levelDrawable);
			
			// The empty share of the gauge becomes extra left padding: at 40 of 100 with maxWidth
			// 30, (1 - 0.4) * 30 = 18, so the fill starts 18 px further right.
			int paddingWidth = (int) ((1.0 - per) * maxWidth);
			activity.batteryIcon.setPadding(paddingLeft + paddingWidth, paddingTop, paddingRight, paddingBottom);
		}
	}
}
