/*
 * Gallery that turns a horizontal fling into a single D-pad key press, so each swipe moves at most
 * one item instead of scrolling freely.
 */
package com.lanveria.entity.hall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.lanveria.common.utils.ScreenMetrics;

public class IndexGallery extends Gallery {
    public IndexGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScrollingRight(MotionEvent e1, MotionEvent e2) {
        // Example: on a 1080-pixel screen the threshold is 180; a swipe from x 600 to x 300 gives
        // 300, so this returns true and onFling sends key 22.
        return e1.getX() - e2.getX() > ScreenMetrics.getScreenWidth() / 6;
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() - e1.getX() > ScreenMetrics.getScreenWidth() / 6;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 21 and 22 are the D-pad left and right key codes; a fling moves one item at a time
        int xKey = 0;
        if (isScrollingLeft(e1, e2)) {
            xKey = 21;
        } else if (isScrollingRight(e1, e2)) {
            xKey = 22;
        }
        // Short swipes leave xKey at 0 and onKeyDown still receives it; velocities are ignored and
        // only distance counts.
        onKeyDown(xKey, null);
        return false;
    }
}
