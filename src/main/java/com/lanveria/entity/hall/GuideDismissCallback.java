/*
 * Runs when the door opening animation ends: it hides the guide gallery and then shows the
 * first-login popup.
 */
package com.lanveria.entity.hall;

import android.view.View;

class GuideDismissCallback implements OpenDoorListener {
	final GuideGalleryAdapter adapter;
	GuideDismissCallback(GuideGalleryAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onOpenDoorFinished() {
		adapter.hallActivity.homeIndexGallery.setVisibility(View.GONE);
		adapter.hallActivity.showFirstLoginPopup();
	}
}
