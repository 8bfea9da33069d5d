/*
 * Animation callback that hides the given image once its animation ends; start and repeat events
 * do nothing.
 */
package com.lanveria.common;

import android.view.animation.Animation;
import android.widget.ImageView;

class HideImageAnimationListener implements Animation.AnimationListener
{
    final LanveriaApp app;
    private final ImageView imageView;
    
    HideImageAnimationListener(LanveriaApp boyaaapp, ImageView imageview)
    {
        app = boyaaapp;
        imageView = imageview;
    }

    public void onAnimationEnd(Animation animation)
    {
        // 8 is View.GONE, so the image also stops taking layout space.
        imageView.setVisibility(8);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
