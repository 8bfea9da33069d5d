/*
 * Callback that reports a success flag together with a room id.
 */
package com.dorraro.config;

public interface ResultCallback {

	public void onResult(boolean success, int roomId);
}
