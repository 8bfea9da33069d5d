package com.android.easy2pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Vector;

/**
 * Stand-in for the Easy2Pay SDK's price dialog: lists the offered prices and hands the chosen one on.
 */
class Easy2PayDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	private final AlertDialog dialog;
	private final Vector prices;
	private final String ptxId;
	private final String userId;
	private final Easy2PayDialogListener listener;

	Easy2PayDialog(Context context, String title, String desc, Vector prices, String ptxId, String userId,
			Easy2PayDialogListener listener) {
		this.prices = prices;
		this.ptxId = ptxId;
		this.userId = userId;
		this.listener = listener;
		String[] items = new String[prices.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = ((String[]) prices.elementAt(i))[1];
		}
		dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items, this)
				.setOnCancelListener(this).create();
	}

	void show() {
		dialog.show();
	}

	public void onClick(DialogInterface d, int which) {
		String[] price = (String[]) prices.elementAt(which);
		listener.onPriceSelected(ptxId, userId, price[0], price[2]);
	}

	public void onCancel(DialogInterface d) {
		listener.onSelectCancelled(ptxId, userId);
	}
}
