/*
 * Gives a view touch feedback by tinting its background while a finger is down and clearing it on
 * release or cancel.
 */
package com.solratro;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public class ShareButtonTouchListener implements View.OnTouchListener
{
    final SharePopup owner;

    public ShareButtonTouchListener(SharePopup owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // touch_down效果
                int color = Color.argb(0xB4, 0xEB, 0xC9, 0);
                // The tint is a semi-transparent color with alpha 0xB4 (180 of 255).
                v.setBackgroundColor(color);
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                // touch_off效果
                v.setBackgroundColor(0);
                // A colour value of 0 makes the background fully transparent, which removes the
                // tint.
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            {
                // touch_off效果
                v.setBackgroundColor(0);
                break;
            }
            default:
            {
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
