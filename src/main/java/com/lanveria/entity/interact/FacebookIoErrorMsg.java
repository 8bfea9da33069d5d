/*
 * Message posted by FacebookRequestListener when the runner reports an IOException. When it is
 * delivered, it only closes the helper's progress dialog if that dialog is showing.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.AppMessage;

class FacebookIoErrorMsg extends AppMessage {
	final FacebookRequestListener owner;

	FacebookIoErrorMsg(FacebookRequestListener facebookrequestlistener, int i,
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
	}
}
