/*
 * Forwards any click on its view to toMarket on the MolPageActivity it was built with.
 */
package com.lanveria.entity.market.mol;

import android.view.View;

class ToMarketClickListener implements View.OnClickListener {
	final MolPageActivity activity;

	ToMarketClickListener(MolPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toMarket();
	}
}
