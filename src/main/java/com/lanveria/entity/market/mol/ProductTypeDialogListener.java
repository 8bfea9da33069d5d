/*
 * On button 0, opens MolActivity with produtType taken from the client activity's product field
 * and finishes that activity; other buttons are ignored.
 */
package com.lanveria.entity.market.mol;

import android.content.Intent;

import com.lanveria.common.ClickCallback;

class ProductTypeDialogListener implements ClickCallback {
	final MolPageActivity$MyWebViewClient client;

	ProductTypeDialogListener(MolPageActivity$MyWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(int popID, int buttonId) {
		switch (buttonId) {
		case 0:
			Intent intent = new Intent();
			intent.putExtra("produtType", client.activity.product);
			intent.setClass(client.activity,
					com.lanveria.entity.market.mol.MolActivity.class);
			client.activity.startActivity(intent);
			client.activity.finish();
			break;
		}
	}

}
