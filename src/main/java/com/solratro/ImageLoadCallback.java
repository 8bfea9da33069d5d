/*
 * Bitmap callback for LuckTaskPopup's image load: on success it sets the bitmap on the popup's
 * icon, and a failed load leaves the icon unchanged.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class ImageLoadCallback implements BitmapLoadListener {
	final LuckTaskPopup popup;
	
	ImageLoadCallback(LuckTaskPopup popup){
		super();
		this.popup=popup;
	}

	@Override
	public void onFailed() {
		
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		popup.icon.setImageBitmap(bitmap);
	}
}
