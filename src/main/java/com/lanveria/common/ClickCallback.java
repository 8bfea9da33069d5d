/*
 * Receives the popup id and the binding id of a clicked registered view.
 */
package com.lanveria.common;

public interface ClickCallback {
	void onClick(int popID, int buttonId);
}
