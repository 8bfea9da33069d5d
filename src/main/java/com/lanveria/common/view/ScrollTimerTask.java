package com.lanveria.common.view;

import java.util.Timer;
import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    final SimilarGifView gifView;
    private final boolean stopAfterCount;
    private final int repeatCount;
    private final Timer timer;

    ScrollTimerTask(SimilarGifView gifView, boolean stopAfterCount, int repeatCount, Timer timer) {
        super();
        this.gifView = gifView;
        this.stopAfterCount = stopAfterCount;
        this.repeatCount = repeatCount;
        this.timer = timer;
    }

    @Override
    public void run() {
        // 向右滚动一步，越过左边界后回绕
        gifView.left += gifView.frameWidth;
        // Example with totalWidth 300 and frameWidth 10: left goes -10 → 0 → 10, and the 10 is
        // reset to -290.
        if (gifView.left > 0) {
            gifView.left = -gifView.totalWidth + gifView.frameWidth;
        }

        gifView.postInvalidate();

        // With stopAfterCount set, the timer stops on the step where pendingIndex passes repeatCount.
        // Otherwise it stops once gifView.stopOnNextStep is set.
        if (stopAfterCount) {
            gifView.pendingIndex++;
            if (gifView.pendingIndex > repeatCount) {
                timer.cancel();
                gifView.stopRequested = true;
            }
        } else if (gifView.stopOnNextStep) {
            timer.cancel();
            gifView.stopRequested = true;
        }
    }

}
