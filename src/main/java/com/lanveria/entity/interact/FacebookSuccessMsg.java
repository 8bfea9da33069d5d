/*
 * Success message posted after parseFriends has filled the helper's list. When it is delivered, it
 * closes the progress dialog if that dialog is showing, then calls listener.onContactsLoaded,
 * which must be set.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.AppMessage;

class FacebookSuccessMsg extends AppMessage {
	final FacebookRequestListener owner;

	FacebookSuccessMsg(FacebookRequestListener facebookrequestlistener, int i,
			Object obj) {
		super(i, obj);
		owner = facebookrequestlistener;
	}

	@Override
	public void onMsg(int i, Object obj) {
		if (owner.owner.progressDialog != null
				&& owner.owner.progressDialog.isShowing()) {
			owner.owner.progressDialog.dismiss();
			owner.owner.progressDialog = null;
		}
		owner.owner.listener.onContactsLoaded();
	}
}
