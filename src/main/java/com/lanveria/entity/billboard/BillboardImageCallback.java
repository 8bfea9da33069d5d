/*
 * Receives the result of a single icon download that BillboardAdapter started for one URL and
 * ImageView. On success, it reads the bitmap from BitmapCache, sets it on the captured view and
 * refreshes the adapter. If nothing was cached, it writes false into the adapter's loadingUrls
 * entry so a later bind can retry. The error callbacks have empty bodies.
 */
package com.lanveria.entity.billboard;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.BitmapCache;

class BillboardImageCallback implements TaskCallback {
	
	final BillboardAdapter adapter;

	public BillboardImageCallback(BillboardAdapter adapter, String url, ImageView iv) {
		this.adapter = adapter;
		this.url = url;
		this.imageView = iv;
	}

	private String url;
	private ImageView imageView;

	@Override
	public void onAbort(String errMsg) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onJsonError(String errMsg) {

	}

	@Override
	public void onNetWorkError(String errMsg) {

	}

	@Override
	public void onSucceed() {
		Bitmap bmp = BitmapCache.getUserBitmapCached(url);
		if (bmp != null) {
			imageView.setImageBitmap(bmp);
			adapter.notifyDataSetChanged();
		}
		else {
			adapter.loadingUrls.put(url, false);
		}
	}

	@Override
	public void onUserDefineError(int code, String errMsg) {

	}

}
