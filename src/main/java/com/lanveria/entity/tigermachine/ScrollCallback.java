package com.lanveria.entity.tigermachine;

/**
 * Defines callbacks for wheel scrolling
 */
public interface ScrollCallback {

    /**
     * Scrolling callback called when scrolling is performed.
     * @param currentScroll the current value of a wheel in pixels
     */
    public void onValueChanged(int currentScroll);

    /**
     * Called when scrolling starts.
     */
    public void onScrollStarted();

    /**
     * Called to scroll away the remaining offset.
     */
    public void onScrollFling();

    /**
     * Called when scrolling ends.
     */
    public void onScrollFinished();
}
