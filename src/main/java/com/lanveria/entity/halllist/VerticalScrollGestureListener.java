/*
 * Answers whether a scroll is more horizontal than vertical, feeding the intercept checks of
 * HallListView and HallListViewPager.
 */
package com.lanveria.entity.halllist;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class VerticalScrollGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	// 横向位移大于纵向位移时返回 true
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Equal distances count as vertical and return false.
		return !(Math.abs(distanceY) >= Math.abs(distanceX));
	}
}
