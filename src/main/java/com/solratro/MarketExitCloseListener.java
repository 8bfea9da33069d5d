/*
 * Closes the MarketExitPopup on a click; that popup's close() also recycles its background images.
 */
package com.solratro;

import android.view.View;
import android.view.View.OnClickListener;

class MarketExitCloseListener implements OnClickListener {
	final MarketExitPopup popup;
	MarketExitCloseListener(MarketExitPopup popup){
		this.popup=popup;
	}
	@Override
	public void onClick(View v) {
		popup.close();
	}
}
