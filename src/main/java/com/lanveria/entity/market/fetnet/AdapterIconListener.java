/*
 * Refreshes the whole chip list each time an icon bitmap finishes loading, so rows drawn with the
 * placeholder can show the loaded image; a failed load changes nothing.
 */
package com.lanveria.entity.market.fetnet;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class AdapterIconListener implements BitmapLoadListener {

	final FetNetAdapter adapter;

	AdapterIconListener(FetNetAdapter fetNetAdapter){
		this.adapter=fetNetAdapter;
	}
	@Override
	public void onFailed() {

	}

	@Override
	public void onSuccess(Bitmap b) {
		adapter.notifyDataSetChanged();
	}
}
