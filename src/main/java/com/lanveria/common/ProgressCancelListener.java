/*
 * Single-method callback that implementers run on cancellation through onCancel.
 */
package com.lanveria.common;

public interface ProgressCancelListener {
    void onCancel();
}
