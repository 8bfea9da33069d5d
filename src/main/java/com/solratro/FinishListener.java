/*
 * Callback interface with a single no-argument onFinish method that returns nothing.
 */
package com.solratro;

public interface FinishListener {
	void onFinish();
}
