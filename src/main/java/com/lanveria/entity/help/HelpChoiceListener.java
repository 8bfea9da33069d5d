/*
 * Turns a dialog choice into a request on the owner's owner: item 0 starts request 1, item 1
 * starts request 0, and any other index is ignored.
 */
package com.lanveria.entity.help;

import android.content.DialogInterface;

/**
 * @Description 对话框选择监听
 */
class HelpChoiceListener implements DialogInterface.OnClickListener {
	final HelpDialogHolder owner;

	HelpChoiceListener(HelpDialogHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			owner.owner.startRequest(1);
		} else if (which == 1) {
			owner.owner.startRequest(0);
		}
	}
}
