/*
 * Caches one grid row's RadioButton so that recycled rows skip findViewById.
 */
package com.lanveria.newpay.views;

import android.widget.RadioButton;

class TrueMoneyItemHolder {
	final TrueMoneyView view;
	TrueMoneyItemHolder(TrueMoneyView view) {
		this.view = view;
	}

	RadioButton radioButton;
}
