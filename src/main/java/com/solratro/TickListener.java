package com.solratro;

/**
 * Callback for each countdown tick, given the remaining milliseconds.
 */
public interface TickListener {
	void onTick(long millisUntilFinished);
}
