/*
 * Message that, when delivered, calls postPhoto with the activity, bitmap and listener that
 * doShare stored on the poster.
 */
package com.lanveria.share.post;

import com.lanveria.common.AppMessage;

class PostTask extends AppMessage {
	final FacebookPoster owner;

	PostTask(FacebookPoster outer, int msgId, Object value) {
		super(msgId, value);
		owner = outer;
	}

	@Override
	public void onMsg(int msgId, Object param) {
		owner.postPhoto(owner.mActivity, owner.mBitmap, owner.listener);
	}
}
