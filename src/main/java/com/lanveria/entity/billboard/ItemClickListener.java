/*
 * Shows, as a popup, the clicked view's content description, which BillboardAdapter sets to "name
 * : description".
 */
package com.lanveria.entity.billboard;

import android.view.View;

import com.lanveria.common.LanveriaApp;

class ItemClickListener implements View.OnClickListener {
	
	final BillboardAdapter adapter;

	ItemClickListener(BillboardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LanveriaApp.getInstance().showPopupMessage("" + v.getContentDescription());
	}
	
}
