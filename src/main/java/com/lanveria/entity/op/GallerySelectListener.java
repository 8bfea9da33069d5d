/*
 * Shows the start button only when the gallery reaches its last item and hides it on any other
 * item, keeping the activity's page dots in step with the selection.
 */
package com.lanveria.entity.op;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectListener implements AdapterView.OnItemSelectedListener {

	private final int position;
	final OpeningShowActivity activity;
	
	GallerySelectListener(OpeningShowActivity aThis, int max) {
		activity = aThis;
		position = max;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The stored position is the last index, e.g. 1 for two images.
		if (position == this.position) {
			activity.mHandler.sendEmptyMessage(OpeningShowActivity.MSG_SHOW_START);
		} else {
			activity.mHandler.sendEmptyMessage(OpeningShowActivity.MSG_HIDE_START);
		}
		activity.setProgressIndicator(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
