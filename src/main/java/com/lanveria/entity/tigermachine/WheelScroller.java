package com.lanveria.entity.tigermachine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller class handles scrolling events and updates the wheel
 */
public class WheelScroller implements Runnable {

    /** Scrolling duration */
    private static final int SCROLLING_DURATION = 400;

    /** Minimum delta for scrolling */
    public static final int MIN_DELTA_FOR_SCROLLING = 1;

    /** Time between two animation steps, in ms */
    private static final int STEP_DELAY = 10;

    // Messages
    static final int MESSAGE_SCROLL = 0;
    static final int MESSAGE_JUSTIFY = 1;

    // Listener
    private ScrollCallback listener;

    // Context
    private Context context;

    // Scrolling
    private GestureDetector gestureDetector;
    Scroller flingScroller;
    int lastScrollY;
    private float lastTouchedY;
    private boolean isScrollingPerformed;

    // Message sent next by sendNextMessage
    int state;

    // animation handler, on the main thread
    private Handler animationHandler;

    /**
     * Constructor
     *
     * @param context the current context
     * @param listener the scrolling listener
     */
    public WheelScroller(Context context, ScrollCallback listener) {
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);

        flingScroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
        animationHandler = new Handler(Looper.getMainLooper(), new AnimationCallback());
    }

    /**
     * Announces the scrolling from the thread that runs this scroller.
     */
    @Override
    public void run() {
        startScrolling();
    }

    /**
     * Set the the specified scrolling interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        flingScroller.forceFinished(true);
        flingScroller = new Scroller(context, interpolator);
    }

    /**
     * Scroll the wheel
     *
     * @param distance the scrolling distance
     * @param time the scrolling duration
     */
    public void scroll(int distance, int time) {
        flingScroller.forceFinished(true);

        lastScrollY = 0;

        flingScroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
        state = MESSAGE_SCROLL;
        sendNextMessage();

        startScrolling();
    }

    /**
     * Stops scrolling
     */
    public void stopScrolling() {
        flingScroller.forceFinished(true);
    }

    /**
     * Handles Touch event
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                flingScroller.forceFinished(true);
                clearMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // perform scrolling
                int distanceY = (int)(event.getY() - lastTouchedY);
                if (distanceY != 0) {
                    startScrolling();
                    listener.onValueChanged(distanceY);
                    lastTouchedY = event.getY();
                }
                break;
        }

        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }

        return true;
    }

    /**
     * Clears the pending message and sends the one held in state
     */
    void sendNextMessage() {
        clearMessages();
        animationHandler.sendEmptyMessage(state);
    }

    /**
     * Clears messages from queue
     */
    private void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Justifies wheel
     */
    private void justify() {
        listener.onScrollFling();
        state = MESSAGE_JUSTIFY;
        sendNextMessage();
    }

    /**
     * Starts scrolling
     */
    private synchronized void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onScrollStarted();
        }
    }

    /**
     * Finishes scrolling
     */
    void finishScrolling() {
        if (isScrollingPerformed) {
            listener.onScrollFinished();
            isScrollingPerformed = false;
        }
    }

    /**
     * Moves the wheel by the scroller's progress and sends the next step until it is finished
     */
    private class AnimationCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            flingScroller.computeScrollOffset();
            int currY = flingScroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                listener.onValueChanged(delta);
            }

            // scrolling is not finished when it comes to final Y
            // so, finish it manually
            if (Math.abs(currY - flingScroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                flingScroller.forceFinished(true);
            }
            if (!flingScroller.isFinished()) {
                animationHandler.sendEmptyMessageDelayed(msg.what, STEP_DELAY);
            } else if (msg.what == MESSAGE_SCROLL) {
                justify();
            } else {
                finishScrolling();
            }
            return true;
        }
    }
}
