package com.lanveria.entity.tigermachine;

/**
 * Wheel spin listener: reports a wheel that starts spinning, one that stops on its item and one
 * whose spin got no result.
 */
public interface WheelScrollListener {

    public void onSpinStarted(WheelView wheel);

    public void onSpinFinished(WheelView wheel);

    public void onSpinFailed(WheelView wheel);
}
