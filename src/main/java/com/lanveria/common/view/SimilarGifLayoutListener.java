/*
 * One-shot global layout listener that starts a SimilarGifView animation once the view has been
 * laid out. On the first layout pass it lays out the frame strip and starts the animation. It can
 * also schedule a LayoutDelayTask that sets stopRequested after finishDelay. It then unregisters
 * itself, so later layout passes do not restart the animation.
 */
package com.lanveria.common.view;

import android.view.ViewTreeObserver;

class SimilarGifLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SimilarGifView gifView;
    private final int resourceId;
    private final int stripWidth;
    private final int frameHeight;
    private final int frameCount;
    private final int period;
    private final boolean stopAfterCount;
    private final int finishDelay;

    SimilarGifLayoutListener(SimilarGifView gifView, int resourceId, int stripWidth, int frameHeight, int frameCount,
            int period, boolean stopAfterCount, int finishDelay) {
        this.gifView = gifView;
        this.resourceId = resourceId;
        this.stripWidth = stripWidth;
        this.frameHeight = frameHeight;
        this.frameCount = frameCount;
        this.period = period;
        this.stopAfterCount = stopAfterCount;
        this.finishDelay = finishDelay;
    }

    @Override
    public void onGlobalLayout() {
        gifView.layoutGif(resourceId, stripWidth, frameHeight, frameCount);
        gifView.startAnimation(frameCount, period, stopAfterCount);

        // With a finishDelay of zero or less, no stop message is scheduled here.
        if (finishDelay > 0) {
            LayoutDelayTask delayTask = new LayoutDelayTask(this, 6622,
                    null);
            delayTask.post(finishDelay);
        }

        gifView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
