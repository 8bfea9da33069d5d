/*
 * Calls refresh on the menu's dismissCallback whenever the function menu popup is dismissed.
 */
package com.solratro;

import android.widget.PopupWindow;

/**
 * 关闭菜单
 * 
 *
 */
class HallFunMenuDismissListener implements PopupWindow.OnDismissListener {
	final HallFunMenuPopup menu;

	HallFunMenuDismissListener(HallFunMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onDismiss() {
		menu.dismissCallback.refresh();
	}
}
