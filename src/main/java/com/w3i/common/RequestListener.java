package com.w3i.common;

/**
 * Interface definition for a callback to be invoked when a request is
 * complete.
 */
public interface RequestListener {
    /**
     * Called when a request is complete. Indicates whether it succeeded and
     * the response, if any.
     */
    public void requestCompleted(boolean success, ApiResponse response);
}
