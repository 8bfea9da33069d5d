/*
 * Draws one frame. It plays the effect string popped from SeatManager, prunes and renders the
 * animation list, then renders the current effect and the current overlay, so later items paint
 * over earlier ones.
 */
package com.dorraro.surface;

import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.message.SeatManager;

public class RoomRenderer {

    public void draw(Canvas canvas) {
        String effect = SeatManager.getInstance().popString();
        LanveriaApp.getInstance().playEffect(effect);
        SeatManager.getInstance().removeFinishedAnimations();
        SeatManager.getInstance().forEachAnimation(new DrawListener(this, canvas));

        SeatManager.getInstance().removeFinishedEffect();
        RoomAnimation eff = SeatManager.getInstance().peekEffect();
        // Null means nothing is queued, and a finished item is not drawn.
        if (eff != null && !eff.finished) {
            eff.render(canvas);
        }

        SeatManager.getInstance().removeFinishedOverlay();
        RoomAnimation ol = SeatManager.getInstance().peekOverlay();
        if (ol != null && !ol.finished) {
            ol.render(canvas);
        }
    }

}
