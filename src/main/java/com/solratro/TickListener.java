package com.solratro;

/**
 * Told of a change in the player's money, given the amount won.
 */
public interface TickListener {
	void onTick(long amount);
}
