/*
 * Gallery that moves exactly one item per fling by feeding a D-pad key to its own key handling, so
 * fling speed never carries it past several banners.
 */
package com.lanveria.entity.huodong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.lanveria.message.MessageManager;

public class HuoDongGallery extends Gallery {

	public HuoDongGallery(Context context) {
		super(context);
	}

	public HuoDongGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HuoDongGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * A finger moving right shows the previous item, which is why this maps to the left key.
	 */
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {      
        return e2.getX() > e1.getX();      
    } 


	// Turns a fling into a single-item step
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		 int keyCode;      
		 
	        if (isScrollingLeft(e1, e2)) {      
	          keyCode = KeyEvent.KEYCODE_DPAD_LEFT;      
	        } else {        
	          keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;      
	        }  
	        // From position 0 it first jumps to the same banner one full cycle of the activity list later, then steps.
	        if (getSelectedItemPosition() == 0 && MessageManager.getInstance().getHuodongList()!=null) {
				// With 5 activities, position 0 jumps to 5, so a backward fling lands on 4 and
				// shows the same banner as index 4 % 5 = 4.
				setSelection(MessageManager.getInstance().getHuodongList().size());
			}
	        // Gallery handles the left and right D-pad keys by moving the selection by one item;
	        // the event argument is null.
	        onKeyDown(keyCode, null);  
	        return true;      
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
}
