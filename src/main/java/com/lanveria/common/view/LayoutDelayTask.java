/*
 * Message that, when delivered, sets stopRequested on the listener's gif view;
 * SimilarGifLayoutListener posts it after finishDelay.
 */
package com.lanveria.common.view;

import com.lanveria.common.AppMessage;

class LayoutDelayTask extends AppMessage {
    final SimilarGifLayoutListener owner;

    LayoutDelayTask(SimilarGifLayoutListener owner, int messgeCode, Object mesg) {
        super(messgeCode, mesg);
        this.owner = owner;
    }

    @Override
    public void onMsg(final int messageCode, final Object message) {
        owner.gifView.stopRequested = true;
    }
}
