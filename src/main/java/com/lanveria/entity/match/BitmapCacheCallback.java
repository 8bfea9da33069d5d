/*
 * Handles the result of a bitmap load for one URL. On success with a non-null bitmap it stores the
 * bitmap in TaotaiRecord's cache under that URL, and it ignores failures.
 */
package com.lanveria.entity.match;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.db.TaotaiRecord;

class BitmapCacheCallback implements BitmapLoadListener {

	final MatchTableManager list;
	private String url;

	public BitmapCacheCallback(MatchTableManager list, String url) {
		super();
		this.list = list;
		this.url = url;
	}

	@Override
	public void onSuccess(Bitmap bm) {
		if (bm != null) {
			TaotaiRecord.cacheBitmap(url, bm);
		}
	}

	@Override
	public void onFailed() {
	}

}
