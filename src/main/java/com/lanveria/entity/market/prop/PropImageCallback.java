/*
 * Bitmap-load listener that redraws the whole prop list after each image loads successfully; a
 * failed load leaves the list as it is.
 */
package com.lanveria.entity.market.prop;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PropImageCallback implements BitmapLoadListener {
	final MarketPropAdapterFb adapter;
	PropImageCallback(MarketPropAdapterFb adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onSuccess(Bitmap toRound) {
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onFailed() {}
}
