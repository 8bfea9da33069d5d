/*
 * Receives the asynchronous load of the single-item icon for a PushPayPopup; on success it
 * replaces the extraIcon image, and on failure it leaves the placeholder.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PushPayExtraIconLoadCallback implements BitmapLoadListener {

	final PushPayPopup payPopup;

	PushPayExtraIconLoadCallback(PushPayPopup payPopup) {
		this.payPopup=payPopup;
	}

	@Override
	public void onSuccess(Bitmap b) {
		payPopup.extraIcon.setImageBitmap(b);
	}

	@Override
	public void onFailed() {
	}
}
