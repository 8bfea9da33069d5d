package com.solratro;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final SymbolSelectPopup host;
	
	PopupDismissListener(SymbolSelectPopup popup) {
		host = popup;
	}

	@Override
	public void onDismiss() {
		// A negative index means no settled choice, so the listener is not called.
		if ((host.pickListener != null) && (host.pickedIndex >= 0)) {
			host.pickListener.onPicked(host.pickedIndex);
		}
		// Stops the wheel after reporting so no later scroll event changes the pick.
		host.symbolWheel.stopScrolling();
	}
}
