package com.lanveria.entity.halllist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The detector is created by both constructors, and the intercept check consults it when the
 * super result does not already intercept.
 */
public class HallListViewPager extends ViewPager {
	/**
	 * 描述：此View所使用的手势检测
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener touchListener;

	public HallListViewPager(Context context) {
		super(context);
		gestureDetector = new GestureDetector(
				new VerticalScrollGestureListener());
	}

	public HallListViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(
				new VerticalScrollGestureListener());
	}

	/**
	 * 
	 * 功能描述：检查滑动事件
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepts when the pager would, or when the gesture is mainly horizontal.
		// IllegalArgumentException is swallowed and treated as not intercepted.
		try {
			return super.onInterceptTouchEvent(ev)
					|| gestureDetector.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

}
