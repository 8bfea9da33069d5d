/*
 * On finger-down, cancels the hand-glide animation set and hides the hand-glide layout. It returns
 * false for every event, so the touched view still handles the touch as usual.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;

class HandGlideTouchListener implements View.OnTouchListener {
    final TigerPopup tigerPopup;
    private final AnimationSet animationSet;

    HandGlideTouchListener(TigerPopup popup, AnimationSet set) {
        tigerPopup = popup;
        animationSet = set;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animationSet.cancel();
            tigerPopup.handGlideLayout.setVisibility(View.GONE);
        }
        return false;
    }
}
