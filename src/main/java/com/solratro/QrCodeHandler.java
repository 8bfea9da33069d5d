/*
 * Takes the QR bitmap carried in msg.obj and sets it as QrCodePopup's image background, unless the
 * image view is null or the bitmap is null or recycled.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class QrCodeHandler extends Handler {
	final QrCodePopup owner;

	QrCodeHandler(QrCodePopup popupwindow) {
		super();
		owner = popupwindow;
	}

	public void handleMessage(Message msg) {
		Bitmap bitMap = (Bitmap) msg.obj;
		if (owner.qrImage != null && bitMap != null && !bitMap.isRecycled())
			owner.qrImage.setBackgroundDrawable(new BitmapDrawable(bitMap));
		super.handleMessage(msg);
	}
}
