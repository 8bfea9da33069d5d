/*
 * When an icon finishes loading, this tells the market adapter to redraw, so getView runs again
 * and asks for the bitmap once more; failures are ignored.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class MarketIconLoadListener implements BitmapLoadListener {
	final PushPayMarketAdapter adapter;

	MarketIconLoadListener(PushPayMarketAdapter adapter_) {
		adapter = adapter_;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		adapter.notifyDataSetChanged();
	}
}
