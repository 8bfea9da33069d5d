/*
 * Routes a dialog's choice to the owning listener's owner with the indices swapped: choice 0 opens
 * popup view 1, choice 1 opens view 0, others nothing.
 */
package com.lanveria.common;

import android.content.DialogInterface;

class MedalDialogClickListener implements DialogInterface.OnClickListener {
	final PhotoChoiceListener owner;

	MedalDialogClickListener(PhotoChoiceListener photochoicelistener) {
		owner = photochoicelistener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		if (i == 0)
			owner.owner.createPopupView(1);
		else if (i == 1)
			owner.owner.createPopupView(0);
	}
}
