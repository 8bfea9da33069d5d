/*
 * Animation listener that hides a given layout once its animation ends; start and repeat events
 * are ignored.
 */
package com.lanveria.entity.match;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class HideAfterAnimationListener implements Animation.AnimationListener
{
    private final RelativeLayout layout;
    final MatchActivity activity;

    HideAfterAnimationListener(final MatchActivity _activity, final RelativeLayout _layout)
    {
        activity = _activity;
        layout = _layout;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // GONE rather than INVISIBLE, so the layout also stops taking space in its parent once the
        // animation has played.
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Do nothing
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Do nothing
    }
}
