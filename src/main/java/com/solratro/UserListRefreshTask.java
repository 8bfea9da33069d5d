/*
 * One delayed step of the refresh loop: when it fires, it fetches users again for the stored key,
 * unless resetState has emptied the key or refreshing has been turned off.
 */
package com.solratro;

import android.text.TextUtils;

class UserListRefreshTask extends com.lanveria.common.AppMessage {

	final ShopListAdapter popupWindow;

	UserListRefreshTask(final ShopListAdapter f, final int arg1,
			final Object arg2) {
		super(arg1, arg2);
		this.popupWindow = f;
	}

	@Override
	public void onMsg(final int arg1, final Object arg2) {
		if (!TextUtils.isEmpty(this.popupWindow.key)
				&& this.popupWindow.refreshing) {
			this.popupWindow.fetchUsersByKey(this.popupWindow.key);
		}
	}
}
