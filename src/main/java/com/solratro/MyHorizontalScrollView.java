/*
 * A HorizontalScrollView whose onTouchEvent always returns false, so it never consumes touches
 * itself; arrowScroll only delegates to the superclass.
 */
package com.solratro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView{

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touch events it does not consume go back to the parent view.
		return false;
	}

}
