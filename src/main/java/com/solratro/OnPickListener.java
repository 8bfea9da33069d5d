/*
 * Callback that receives the index of the symbol a user picks.
 */
package com.solratro;

public abstract interface OnPickListener {

	public abstract void onPicked(int index);
}
