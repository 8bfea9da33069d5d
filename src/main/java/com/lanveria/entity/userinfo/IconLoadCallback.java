package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.Prefs;

/**
 * Finishes one icon download for the purchase-details adapter; a network error clears the URL's
 * loading mark, so a later bind retries it.
 */
class IconLoadCallback implements TaskCallback {
	final MarketBuyDetailsAdapterFb adapter;
	private String icon;
	private ImageView iconView;

	public IconLoadCallback(MarketBuyDetailsAdapterFb adapter, String icon, ImageView iconView) {
		this.adapter = adapter;
		this.icon = icon;
		this.iconView = iconView;
	}

	@Override
	public void onAbort(String message) {
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onJsonError(String message) {
	}

	@Override
	public void onNetWorkError(String message) {
		adapter.loadingIcons.put(icon, false);
	}

	@Override
	public void onSucceed() {
		// The download stores the image, which is then read back from the same cache.
		final Bitmap bm = Prefs.loadBitmap(icon);
		if (bm != null) {
			iconView.setImageBitmap(bm);
			adapter.notifyDataSetChanged();
		} else {
			// false lets a later getView call start the download again.
			adapter.loadingIcons.put(icon, false);
		}
	}

	@Override
	public void onUserDefineError(int code, String message) {
	}
}
