/*
 * Adapter passed to SeatManager.forEachAnimation that renders each visited animation onto the
 * frame's canvas and returns true for every item.
 */
package com.dorraro.surface;

import android.graphics.Canvas;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.message.AnimationFilter;

class DrawListener implements AnimationFilter {

    final RoomRenderer renderer;
    private final Canvas canvas;

    DrawListener(RoomRenderer master, Canvas canvas) {
        this.renderer = master;
        this.canvas = canvas;
    }

    @Override
    public boolean visit(int position, RoomAnimation item) {
        item.render(canvas);
        return true;
    }
}
