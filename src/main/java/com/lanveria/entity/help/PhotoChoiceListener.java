/*
 * Turns the screenshot dialog's choice into a request on SupportActivity: the first item starts
 * request 1, the second starts request 0, and the third (cancel) does nothing.
 */
package com.lanveria.entity.help;

import android.content.DialogInterface;

/**
 * @Description 拍照或相册选择
 */
class PhotoChoiceListener implements DialogInterface.OnClickListener {
	final SupportClickListener owner;

	PhotoChoiceListener(SupportClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			owner.supportActivity.startRequest(1);
		} else if (which == 1) {
			owner.supportActivity.startRequest(0);
		}
	}
}
