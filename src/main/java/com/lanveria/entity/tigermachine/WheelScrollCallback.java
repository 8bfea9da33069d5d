/*
 * Connects a WheelView's scroller to the wheel and runs its spin state machine. Scroll values move
 * the wheel through doScroll, a start marks it as scrolling and posts a start message, and a fling
 * scrolls away the leftover offset. When a scroll finishes in spinState 1, the wheel either spins
 * again or stops on a target: wheel 0 on machineData.luckyIndex, wheels 1 to 3 on their entry of
 * getIcons. In spinState 2 the spin flags are reset and a finished message is posted.
 */
package com.lanveria.entity.tigermachine;

import android.view.animation.DecelerateInterpolator;

/**
 * Wheel scrolled listener
 */

class WheelScrollCallback implements ScrollCallback {

    final WheelView wheel;

    WheelScrollCallback(WheelView wheel) {
        super();
        this.wheel = wheel;
    }

    @Override
    public void onValueChanged(int value) {
        this.wheel.doScroll(value);
    }

    @Override
    public void onScrollStarted() {
        this.wheel.isScrollingPerformed = true;
        if(this.wheel.wheelListener != null){
            ScrollStartMessage msg = new ScrollStartMessage(this, 9596, null);
            msg.post();
        }
    }

    @Override
    public void onScrollFling() {
        // Offsets of magnitude 1 or less are left as they are instead of starting another scroll.
        if (Math.abs(this.wheel.scrollingOffset) > 1) {
            this.wheel.scroller.scroll(this.wheel.scrollingOffset, 0);
        }
    }

    @Override
    public void onScrollFinished() {
        // Wheel index 4 is the only one that skips onSpinStopped.
        if(this.wheel.wheelIndex != 4) {
            this.wheel.onSpinStopped();
        }
        switch(this.wheel.spinState){
            case 1:
                this.wheel.init(this.wheel.getContext());
                // nextValue is the item index the wheel is to come to rest on.
                int nextValue = -1;
                switch(this.wheel.wheelIndex){
                    case 0:
                        nextValue  = this.wheel.machineData.luckyIndex;
                        if(nextValue >= 0){
                            this.wheel.stopping = true;
                            this.wheel.spinState = 2;
                        }else{
                            if(this.wheel.machineData.result == 404) {
                                // no result yet: spin again, up to three attempts
                                this.wheel.stopping = false;
                                this.wheel.spinState = 1;
                                this.wheel.machineData.status++;
                                // Once status passes 3 it is held at 3, ScrollOverMessage reports
                                // the spin as failed and the wheel stops on item 0.
                                if (this.wheel.machineData.status > 3) {
                                    this.wheel.machineData.status = 3;
                                    if (this.wheel.wheelListener != null) {
                                        ScrollOverMessage msg = new ScrollOverMessage(this, 9799, null);
                                        msg.post();
                                    }
                                    this.wheel.stopping = true;
                                    this.wheel.spinState = 2;
                                    nextValue = 0;
                                }
                            }else {
                                // Any other result without a lucky index ends the spin as failed,
                                // resting on item 0.
                                if (this.wheel.wheelListener != null) {
                                    ScrollEndMessage msg = new ScrollEndMessage(this, 9798, null);
                                    msg.post();
                                }
                                this.wheel.stopping = true;
                                this.wheel.spinState = 2;
                                nextValue = 0;
                            }
                        }
                        break;
                    case 1:case 2:case 3:
                        // Wheels 1 to 3 spin one extra round for each retry counted in status,
                        // tracked by retryCount, and only then stop on their icon.
                        if(this.wheel.machineData.status > this.wheel.retryCount) {
                            this.wheel.retryCount++;
                            this.wheel.stopping = false;
                            this.wheel.spinState = 1;
                        }else{
                            this.wheel.stopping = true;
                            this.wheel.spinState = 2;
                            int[] tmpIcons = this.wheel.machineData.getIcons();
                            if(tmpIcons != null && tmpIcons.length >= 3) {
                                nextValue = tmpIcons[this.wheel.wheelIndex - 1];
                            } else {
                                // With fewer than three icons, each wheel falls back to its own
                                // index as the target.
                                nextValue = this.wheel.wheelIndex;
                            }
                        }
                        break;
                    default:
                        break;
                }
                if(this.wheel.stopping) {
                    final int itemsCount = this.wheel.viewAdapter.getItemsCount();
                    // With both indices in range, roundSteps is the forward distance to nextValue,
                    // from 1 to itemsCount. Example with 10 items: current 7, target 3 gives 4 -
                    // 10 = -6, then 4; current 2, target 5 gives -3, then 7; current equal to
                    // target gives a full 10.
                    int stepCount = (this.wheel.currentItem - nextValue) > 0? (this.wheel.currentItem - nextValue) - itemsCount: (this.wheel.currentItem - nextValue);
                    int roundSteps = stepCount + itemsCount;
                    // A fresh WheelScroller runs on its own thread, and the decelerating
                    // interpolator slows the final scroll into the target.
                    this.wheel.scroller = new WheelScroller(this.wheel.getContext(), this.wheel.scrollingListener);
                    new Thread(this.wheel.scroller).start();
                    this.wheel.setInterpolator(new DecelerateInterpolator());
                    this.wheel.scroll(roundSteps, 500);
                }else{
                    this.wheel.spin(500, 1000);
                }
                break;
            case 2:
                if (this.wheel.isScrollingPerformed) {
                    this.wheel.isScrollingPerformed = false;
                }
                // Clearing offset, stopping and retryCount lets the next spin start from a clean
                // state.
                this.wheel.scrollingOffset = 0;
                this.wheel.stopping = false;
                this.wheel.retryCount = 0;
                if(this.wheel.wheelListener != null){
                    ScrollFinishedMessage msg = new ScrollFinishedMessage(this, 9394, null);
                    msg.post();
                }
                // postInvalidate queues a redraw and, unlike invalidate, may be called off the UI
                // thread.
                this.wheel.postInvalidate();
                break;
            default:
                break;
        }
    }


}
