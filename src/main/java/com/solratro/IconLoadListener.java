/*
 * Puts a successfully loaded bitmap into ShopItemPopupWindow's icon image; on failure the icon is
 * left as it was.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class IconLoadListener implements BitmapLoadListener {
	final ShopItemPopupWindow owner;

	IconLoadListener(ShopItemPopupWindow popupwindow) {
		super();
		owner = popupwindow;
	}

	public void onSuccess(Bitmap bitmap) {
		owner.iconImage.setImageBitmap(bitmap);
	}

	public void onFailed() {

	}
}
