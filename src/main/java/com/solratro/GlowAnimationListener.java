/*
 * Each time the animation ends, restarts it on the popup's hand-glide view, so the glide keeps
 * looping until it is cancelled. Start and repeat events are ignored.
 */
package com.solratro;

import android.view.animation.Animation;

class GlowAnimationListener implements Animation.AnimationListener {
    final TigerPopup tigerPopup;

    GlowAnimationListener(TigerPopup popup) {
        tigerPopup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        tigerPopup.handGlideView.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
