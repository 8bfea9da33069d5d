package com.lanveria.common.view;

import android.view.ViewTreeObserver;

/**
 * Lays out and starts the animation once the view has been laid out, then removes itself.
 */
class SimilarGifLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SimilarGifView gifView;
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;
    private final int speed;
    private final boolean loop;
    private final int finishDelay;

    SimilarGifLayoutListener(SimilarGifView gifView, int startX, int startY, int endX, int endY,
            int speed, boolean loop, int finishDelay) {
        this.gifView = gifView;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.speed = speed;
        this.loop = loop;
        this.finishDelay = finishDelay;
    }

    @Override
    public void onGlobalLayout() {
        gifView.layoutGif(startX, startY, endX, endY);
        gifView.startAnimation(endY, speed, loop);

        if (finishDelay > 0) {
            // The message code is passed through, and LayoutDelayTask ignores it. A finishDelay of
            // zero or less means no delayed stop.
            LayoutDelayTask delayTask = new LayoutDelayTask(this, 6622,
                    null);
            delayTask.post(finishDelay);
        }

        // Removal makes this run only once, so later layout passes do not restart the animation.
        gifView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
