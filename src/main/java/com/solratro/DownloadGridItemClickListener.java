package com.solratro;

import android.view.View;

import com.lanveria.common.download.DownloadManager;
import com.lanveria.common.utils.BitmapCache;
import com.dorraro.animation.emotion.EmotionPackage;

/**
 * Handles a tap on an emotion package in the download grid: paid packages open a purchase window,
 * free ones are selected or downloaded.
 */
class DownloadGridItemClickListener implements View.OnClickListener{


	final ChatPopupWindow$DownLoadGridAdapter adapter;
	@Override
	public void onClick(View v) {
		// The view's tag must hold the item's position as an Integer, or the cast fails.
		int position = (Integer) v.getTag();
		EmotionPackage emot = (EmotionPackage) adapter.items.get(position);
		if (emot.getPrice() > 0f) {
			adapter.popupWindow.context.openPopupWindow(8947848, new EmotionPackagePopupWindow(adapter.popupWindow.context, emot,
					null, adapter.popupWindow.sourceTag, null, adapter.popupWindow.sourceId));
		} else {
			if (emot.isDownloaded() && emot.getLocalPath() != null) {
				// A downloaded package becomes the current one in the bitmap cache, and the grid
				// is rebuilt from it.
				BitmapCache.setCurrentPackageId(emot.getPackageId() + "");
				BitmapCache.setCurrentPackageName(emot.getPackageName() + "_" + emot.getVersion()
						+ "");
				adapter.popupWindow.gridHelper.refresh(adapter.popupWindow.popupData);
				adapter.popupWindow.downloadAdapter.notifyDataSetInvalidated();
			} else {
				// Marks the package as downloading before the request starts, so the read-data
				// callbacks keep handling its progress and result.
				ChatPopupWindow.emotionStates.put(emot.getPackageName(), true);
				DownloadManager.getInstance().download(adapter.popupWindow.context, emot.getUrl(),
						emot.getPackageId(), emot.getVersion(), null);
			}
			adapter.popupWindow.downloadAdapter.notifyDataSetInvalidated();
		}
	}

	
	DownloadGridItemClickListener(ChatPopupWindow$DownLoadGridAdapter adapter){
		this.adapter=adapter;
	}
}
