/*
 * Message posted by FacebookRequestListener for a Facebook error that arrives with a state object.
 * When it is delivered, it only closes the helper's progress dialog if that dialog is still
 * showing.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.AppMessage;

class FacebookErrorWithObjMsg extends AppMessage {
	final FacebookRequestListener owner;

	FacebookErrorWithObjMsg(FacebookRequestListener facebookrequestlistener,
			int i, Object obj) {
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
	}
}
