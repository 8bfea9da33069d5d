/*
 * Click listener that dismisses the CommonPayDialog given at construction whenever its view is
 * tapped.
 */
package com.lanveria.newpay.views;

import android.view.View;

class CommonPayDismissListener implements View.OnClickListener{
final CommonPayDialog dialog;
CommonPayDismissListener(CommonPayDialog dialog) {
	super();
	this.dialog = dialog;
}

@Override
public void onClick(View v) {
	dialog.dismiss();
}


}
