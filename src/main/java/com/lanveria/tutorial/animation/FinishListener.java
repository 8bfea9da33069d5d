/*
 * Callback that a card flip animation invokes once when it completes.
 */
package com.lanveria.tutorial.animation;

public interface FinishListener {
	void finish();
}
