package com.lanrevan.sdk.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanrevan.data.ErrorMessages;

/**
 * Shows a two-button dialog on the UI thread; the dialog cannot be cancelled without a choice.
 */
class ShowDialogRunnable implements Runnable {
	private final Activity activity;
	private final String title;
	private final String message;
	private final DialogInterface.OnClickListener positiveListener;
	private final DialogInterface.OnClickListener negativeListener;

	ShowDialogRunnable(Activity activity, String title, String message,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(ErrorMessages.getText((byte) 0), positiveListener)
				.setNegativeButton(ErrorMessages.getText((byte) 1), negativeListener).show();
	}
}
