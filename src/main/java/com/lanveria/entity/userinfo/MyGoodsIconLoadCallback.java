/*
 * Reacts to the outcome of fetching one goods icon. On success it reads the bitmap back through
 * Prefs.loadBitmap using the stored icon key, puts it into the target ImageView and asks the
 * adapter to redraw.
 */
package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.Prefs;

class MyGoodsIconLoadCallback implements TaskCallback {
	
	final MarketMyGoodsAdapterPaypal adapter;
	
	private String icon;
	private ImageView imageView;
	
	public MyGoodsIconLoadCallback(MarketMyGoodsAdapterPaypal m, String s, ImageView i) {
		adapter = m;
		icon = s;
		imageView = i;
	}
	
	@Override
	public void onUserDefineError(int errorCode, String msg) {
	}
	
	@Override
	public void onSucceed() {
		Bitmap bitmap = Prefs.loadBitmap(icon);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			adapter.notifyDataSetChanged();
		} else {
			// A null bitmap and a network error both store false for this icon in
			// adapter.loadingIcons; the other failure callbacks leave that map entry as it was.
			adapter.loadingIcons.put(icon, false);
		}
	}
	
	@Override
	public void onNetWorkError(String errorMsg) {
		adapter.loadingIcons.put(icon, false);
	}
	
	@Override
	public void onJsonError(String errorMsg) {
	}
	
	@Override
	public void onFailed() {
	}
	
	@Override
	public void onAbort(String msg) {
	}
}
