/*
 * Keeps the gallery's indicator in step with the selection: each selected position is highlighted
 * through highlightGalleryPoint, and losing the selection changes nothing.
 */
package com.lanveria.entity.hall;

import android.view.View;
import android.widget.AdapterView;

/**
 * 翻页监听
 * 
 */
class PageSelectedListener implements AdapterView.OnItemSelectedListener {
	final HallActivity activity;
	
	PageSelectedListener(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.highlightGalleryPoint(position);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
