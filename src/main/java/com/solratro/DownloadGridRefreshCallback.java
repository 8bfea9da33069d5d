/*
 * Redraws the download grid once a bitmap finishes loading so the new image shows; a failed load
 * leaves the grid as it is.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class DownloadGridRefreshCallback implements BitmapLoadListener {

	final ChatPopupWindow$DownLoadGridAdapter adapter;
	@Override
	public void onSuccess(Bitmap bmp) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailed() {
		
	}
	DownloadGridRefreshCallback(ChatPopupWindow$DownLoadGridAdapter adapter){
		this.adapter=adapter;
	}
}
