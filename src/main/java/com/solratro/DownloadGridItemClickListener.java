/*
 * Handles a tap on a cell of the emotion-pack download grid, taking the cell's position from the
 * view tag. Paid packs open a purchase popup. Free packs that are already downloaded become the
 * current pack. Free packs not yet downloaded are flagged in the shared emotionStates map and
 * handed to the download manager.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.download.DownloadManager;
import com.dorraro.animation.emotion.EmotionPack;

class DownloadGridItemClickListener implements View.OnClickListener{


	final ChatPopupWindow$DownLoadGridAdapter adapter;
	@Override
	public void onClick(View v) {
		// The tag must hold an Integer position set when the cell was bound; anything else fails
		// the cast.
		int position = (Integer) v.getTag();
		EmotionPack emot = (EmotionPack) adapter.emotionList.get(position);
		// Any price above zero goes to the buy popup, whether or not the pack is already
		// downloaded.
		if (emot.getPrice() > 0f) {
			adapter.parentWindow.context.openPopupWindow(8947848, new ExpressionBuyPopupWindow(adapter.parentWindow.context, emot,
					null, adapter.parentWindow.emotionCallback, null, adapter.parentWindow.emotionBitmap));
		} else {
			if (emot.isDownloaded()) {
				// A downloaded package becomes the current one in the chat window, and the grid
				// is rebuilt from it.
				ChatPopupWindow.currentEmotionKey = emot.getPackageName();
				adapter.parentWindow.emotionManager.refreshLayout(adapter.parentWindow.getDownloadIconTab());
				adapter.parentWindow.downloadAdapter.notifyDataSetInvalidated();
			} else {
				// Marks the pack as in progress; the read-data fail and success callbacks act only
				// on names present in this map.
				ChatPopupWindow.emotionStates.put(emot.getPackageName(), true);
				DownloadManager.getInstance().download(adapter.parentWindow.context, emot.getUrl(),
						emot.getCardId(), emot.getDownPosition(), null);
			}
			// Redraws the grid in both free cases so the cell shows its new state.
			adapter.parentWindow.downloadAdapter.notifyDataSetInvalidated();
		}
	}

	
	DownloadGridItemClickListener(ChatPopupWindow$DownLoadGridAdapter adapter){
		this.adapter=adapter;
	}
}
