/*
 * On button 0, opens MolActivity with produtType set to 0 and finishes the client's activity, so
 * the current page is not left on the back stack; other buttons do nothing.
 */
package com.lanveria.entity.market.mol;

import android.content.Intent;

import com.lanveria.common.ClickCallback;

class DefaultTypeDialogListener implements ClickCallback {
	final MolPageActivity$MyWebViewClient client;

	DefaultTypeDialogListener(MolPageActivity$MyWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(int popID, int buttonId) {
		switch (buttonId) {
		case 0:
			Intent intent = new Intent();
			intent.putExtra("produtType", 0);
			intent.setClass(client.activity,
					com.lanveria.entity.market.mol.MolActivity.class);
			client.activity.startActivity(intent);
			client.activity.finish();
			break;
		}
	}

}
