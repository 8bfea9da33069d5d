/*
 * Receives the selected bet amount when the amount popup closes.
 */
package com.solratro;

public interface AmountSelectListener {

	void onAmountSelected(int amount);

}
