/*
 * Shows an alert with the stored message that cannot be cancelled and has a single button that
 * only closes it.
 */
package com.android.easy2pay;

import android.app.AlertDialog;

class ShowAlertRunnable implements Runnable {

	private final Easy2Pay easy2Pay;
	private final String message;
	
	ShowAlertRunnable(Easy2Pay easy2Pay, String message) {
		this.easy2Pay = easy2Pay;
		this.message = message;
	}

	@Override
	public void run() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(easy2Pay.context);
		alertBuilder.setCancelable(false);
        alertBuilder.setMessage(message)
          .setPositiveButton("ตกลง", null).show();
	}
	
}
