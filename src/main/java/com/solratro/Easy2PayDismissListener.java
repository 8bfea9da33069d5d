/*
 * When the SMS payment popup is dismissed, this closes the Easy2Pay client held by the room
 * activity, if one exists.
 */
package com.solratro;

import android.widget.PopupWindow;

class Easy2PayDismissListener implements PopupWindow.OnDismissListener {
	final Easy2PaySmsPopupWindow outer;
	Easy2PayDismissListener(Easy2PaySmsPopupWindow easy2paySmsPopupWindow) {
		outer = easy2paySmsPopupWindow;
	}
	public void onDismiss() {
		if(outer.roomActivity.e2p != null){
			outer.roomActivity.e2p.close();
		}
	}
}
