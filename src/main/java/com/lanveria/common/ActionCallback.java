/*
 * Single-method callback interface; implementers run their action when onCallback is invoked.
 */
package com.lanveria.common;

public interface ActionCallback {
	public void onCallback();
}
