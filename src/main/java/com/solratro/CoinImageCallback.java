/*
 * Puts an asynchronously loaded coin image into the popup: slot 0 fills the reward image, slot 1
 * the buy image; a failure keeps whatever image is shown.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class CoinImageCallback implements BitmapLoadListener {
	final BankruptPopup popup;
	private int pos;

	public CoinImageCallback(BankruptPopup popup, int pos_) {
		this.popup = popup;
		pos = pos_;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		if (pos == 0)// 0为赠送的
			popup.rewardCoinImg.setImageBitmap(bitmap);
		else if (pos == 1)// 1是付费的
			popup.buyCoinImg.setImageBitmap(bitmap);
	}
}
