/*
 * Handles taps on the banner gallery: every tap records a stat, then huodong mode 1 opens the new
 * activity center, and any other mode passes the tapped banner's index to openManyGameHuodong.
 */
package com.lanveria.entity.hall;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.common.upload.StatUploader;

import java.util.List;

/**
 * 轮播图touch点击监听
 * 
 */
class BannerItemClickListener implements AdapterView.OnItemClickListener {
	final HallActivity activity;
	
	private final List bitmapList;
	
	BannerItemClickListener(HallActivity hallActivity, List list) {
		activity = hallActivity;
		bitmapList = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		StatUploader.addTimedRecord(88801, false, "点击轮播图标=1");
		if(activity.gameData.getHuodongMode() == 1){
			activity.openNewHuodongCenter();
		}
		else {
			if (bitmapList != null && bitmapList.size() != 0) {
				// Positions can exceed the list size, so they wrap: with 5 banners, position 12
				// maps to 2. A null or empty list opens nothing.
				int pos = position % bitmapList.size();
				activity.openManyGameHuodong(pos);
			}
		}
	}
}
