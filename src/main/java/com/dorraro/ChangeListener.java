/*
 * Callback contract that receives a boolean saying whether something is now shown or hidden.
 */
package com.dorraro;

public interface ChangeListener {
	public void onChange(boolean isShow);
}
