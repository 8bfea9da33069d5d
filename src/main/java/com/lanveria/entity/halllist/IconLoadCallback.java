/*
 * Completes an icon download for the room list: on success it shows the cached bitmap for the URL
 * and refreshes the room adapter; abort, failure and error callbacks do nothing.
 */
package com.lanveria.entity.halllist;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.BitmapCache;

class IconLoadCallback implements TaskCallback {
	final HallListActivity activity;
	private String iconUrl;
	private ImageView iconView;

	public IconLoadCallback(HallListActivity activity, String url,
			ImageView imageView) {
		this.activity = activity;
		iconUrl = url;
		iconView = imageView;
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
	}

	public void onSucceed() {
		// The bitmap comes from the cache by URL, so a cache miss leaves the image view untouched.
		Bitmap bitmap = BitmapCache.getUserBitmapCached(iconUrl);
		if (bitmap != null) {
			iconView.setImageBitmap(bitmap);
			iconView.setVisibility(View.VISIBLE);
			activity.roomAdapter.notifyDataSetChanged();
		} else {
			activity.hotTagFlags.put(iconUrl, false);
		}

		// Every success path clears this URL's flag in hotTagFlags, whether or not a bitmap was
		// found.
		activity.hotTagFlags.put(iconUrl, false);
	}

	@Override
	public void onUserDefineError(int code, String message) {
	}
}
