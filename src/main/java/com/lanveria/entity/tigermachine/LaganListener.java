package com.lanveria.entity.tigermachine;

/**
 * Told when the slot machine's lever is pulled down.
 */
public interface LaganListener {
    public void onStart();
}
