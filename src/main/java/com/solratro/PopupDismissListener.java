/*
 * When the symbol picker closes, reports its selected index to the callback if one is set and the
 * index is non-negative, then stops the wheel.
 */
package com.solratro;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final SymbolSelectPopup host;
	
	PopupDismissListener(SymbolSelectPopup popup) {
		host = popup;
	}

	@Override
	public void onDismiss() {
		if ((host.selectCallback != null) && (host.selectedIndex >= 0)) {
			host.selectCallback.onPicked(host.selectedIndex);
		}
		host.wheelView.stopScrolling();
	}
}
