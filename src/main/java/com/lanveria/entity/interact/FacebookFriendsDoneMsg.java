/*
 * Final step of a Facebook friend load. It first closes the helper's progress dialog if that
 * dialog is still showing, then tells the listener that contacts are loaded.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.AppMessage;

class FacebookFriendsDoneMsg extends AppMessage {
	final FacebookFriendsCallback owner;

	FacebookFriendsDoneMsg(FacebookFriendsCallback facebookfriendscallback,
			int i, Object obj) {
		super(i, obj);
		owner = facebookfriendscallback;
	}

	@Override
	public void onMsg(int i, Object obj) {
		if (owner.owner.progressDialog != null
				&& owner.owner.progressDialog.isShowing()) {
			owner.owner.progressDialog.dismiss();
			owner.owner.progressDialog = null;
		}
		// The listener is called without a null check, so setListener must come before the load.
		owner.owner.listener.onContactsLoaded();
	}
}
