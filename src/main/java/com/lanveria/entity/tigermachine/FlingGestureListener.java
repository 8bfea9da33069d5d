/*
 * Turns a fling gesture into a vertical fling on the wheel's scroller, while plain scroll gestures
 * are consumed without moving anything. The fling starts at y 0 with the negated vertical velocity
 * and a y range of ±Integer.MAX_VALUE, so its travel is never clamped.
 */
package com.lanveria.entity.tigermachine;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolling listener class
 */

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelScroller scroller;

    FlingGestureListener(WheelScroller scroller) {
        super();
        this.scroller = scroller;
    }

    /**
     * Returns true without moving the wheel, so drags count as handled but only a fling turns it.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent,
     *      android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // lastScrollY is reset to 0, the same start y that is passed to fling.
        scroller.lastScrollY = 0;
        scroller.flingScroller.fling(0, scroller.lastScrollY, 0, (int) -velocityY, 0, 0,
                -Integer.MAX_VALUE, Integer.MAX_VALUE);
        scroller.state = 0;
        scroller.sendNextMessage();
        return true;
    }
}
