/*
 * Presents the price choices either as a full-screen activity or as a dialog, chosen by the shared
 * fullscreen flag. Both paths receive the title, description, prices and the two reference ids.
 */
package com.android.easy2pay;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

class ShowPaymentRunnable implements Runnable {

	private final Easy2Pay easy2Pay;
	private final Vector validPrices;
	private final String[] refValue;
	
	ShowPaymentRunnable(Easy2Pay easy2Pay, Vector validPrices, String[] refVal) {
		this.easy2Pay = easy2Pay;
		this.validPrices = validPrices;
		this.refValue = refVal;
	}

	@Override
	public void run() {
		String[] ppids = null;
		String[] pdescs = null;
		String[] scodes = null;
		// Full-screen mode needs the context to be an Activity, because it is cast to one to start
		// the screen.
		if(easy2Pay.isFullscreen) {
			// This instance supplies the class for the intent; the activity itself is created by
			// startActivity.
			Easy2PayScreen e2p = new Easy2PayScreen();
			e2p.setEasy2PayDialogListener(easy2Pay);
			Intent intent = new Intent(easy2Pay.context, e2p.getClass());
			intent.putExtra("title", (String) easy2Pay.descList.get("title"));
			intent.putExtra("desc", (String) easy2Pay.descList.get("description"));
			ppids = new String[validPrices.size()];
			pdescs = new String[validPrices.size()];
			scodes = new String[validPrices.size()];
			// Splits each price entry into three parallel arrays (0 id, 1 description, 2 code), so
			// entry i keeps index i in each array.
			for (int i=0; i<validPrices.size(); i++) {
				String[] values = (String[]) validPrices.elementAt(i);
				ppids[i] = values[0];
				pdescs[i] = values[1];
				scodes[i] = values[2]; 
			}
			intent.putExtra("pids", ppids);
			intent.putExtra("pdescs", pdescs);
			intent.putExtra("scodes", scodes);
			// refValue must hold at least two items: ptxId at 0 and userId at 1.
			intent.putExtra("ptxid", refValue[0]);
			intent.putExtra("userid", refValue[1]);
			((Activity) easy2Pay.context).startActivity(intent);
		} else {
			Easy2PayDialog dialog = new Easy2PayDialog(easy2Pay.context
						, (String) easy2Pay.descList.get("title")
						, (String) easy2Pay.descList.get("description")
						, validPrices
						, refValue[0] // ptxId
						, refValue[1] // userId
						, easy2Pay);
			
			dialog.show();
		}
	}
	
}
