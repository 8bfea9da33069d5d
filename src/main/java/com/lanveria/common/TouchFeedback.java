/*
 * Touch listener that dims a view's background while it is pressed and restores it on release or
 * cancel. One shared instance is kept in SoftCache under the class name and handed out by
 * getInstance and its aliases.
 */
package com.lanveria.common;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.lanveria.CommonConfig;
import com.lanveria.common.utils.SoftCache;

public class TouchFeedback implements View.OnTouchListener {
	private TouchFeedback() {
	}

	public static TouchFeedback getInstance() {
		String key = TouchFeedback.class.getName();
		TouchFeedback o = (TouchFeedback) SoftCache.getInstance().get(key);
		if (o == null) {
			// Locks on the class-name string; a cache miss creates a new instance and stores it.
			synchronized (key) {
				if (o == null) {
					o = new TouchFeedback();
					SoftCache.getInstance().put(key, o);
				}
			}
		}
		return o;
	}

	public static TouchFeedback getLazyInstance() {
		String key = TouchFeedback.class.getName();
		TouchFeedback o = (TouchFeedback) SoftCache.getInstance().get(key);
		if (o == null) {
			o = new TouchFeedback();
			SoftCache.getInstance().put(key, o);
		}
		return o;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 控制touch事件
		Drawable btnDrawable = v.getBackground();
		if (btnDrawable != null) {
			if (CommonConfig.needMutate()) {
				// Mutating gives this view's drawable its own state, so the color filter does not
				// spread to other views that share the resource.
				btnDrawable.mutate();
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int color = Color.argb(100, 0, 0, 0);
				// DST_IN scales the background by the filter color's alpha, 100/255, so it shows
				// at about 39% opacity while pressed.
				btnDrawable.setColorFilter(color, PorterDuff.Mode.DST_IN);
				v.setBackgroundDrawable(btnDrawable);
				break;
			case MotionEvent.ACTION_CANCEL:
				btnDrawable.clearColorFilter();
				v.setBackgroundDrawable(btnDrawable);
				AppLog.logDebugMessage(this, "action cancel");
				break;
			case MotionEvent.ACTION_UP:
				btnDrawable.clearColorFilter();
				v.setBackgroundDrawable(btnDrawable);
				AppLog.logDebugMessage(this, "action up");
				break;
			default:
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

	public static TouchFeedback getTouchListener() {
		return getInstance();
	}

	public static TouchFeedback getListener() {
		return getInstance();
	}
}
