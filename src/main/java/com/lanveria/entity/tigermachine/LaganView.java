package com.lanveria.entity.tigermachine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * The slot machine's lever. Dragging it down (or pull()) shows it down and starts a spin through
 * the listener; it stays down until reset().
 */
public class LaganView extends ImageView {

    private LaganListener laganListener;

    private boolean leverEnabled = true;

    private boolean pulled = false;

    private float downY;

    public LaganView(Context context) {
        super(context);
        reset();
    }

    public LaganView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset();
    }

    public LaganView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        reset();
    }

    public void setLaganListener(LaganListener listener) {
        laganListener = listener;
    }

    public void setLeverEnabled(boolean enabled) {
        leverEnabled = enabled;
    }

    /**
     * True while the lever is up and may be pulled.
     */
    public boolean isIdle() {
        return leverEnabled && !pulled;
    }

    /**
     * Pulls the lever down and reports the start; does nothing while disabled or already down.
     */
    public void pull() {
        if (!isIdle()) {
            return;
        }
        pulled = true;
        setImageResource(R.drawable.tigermachine_gan2);
        if (laganListener != null) {
            laganListener.onStart();
        }
    }

    /**
     * Returns the lever to its rest position.
     */
    public void reset() {
        pulled = false;
        setImageResource(R.drawable.tigermachine_gan1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isIdle()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // a drag over a third of the lever's height pulls it
                if (event.getY() - downY > getHeight() / 3) {
                    pull();
                }
                break;
        }
        return true;
    }
}
