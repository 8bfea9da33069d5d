/*
 * Receives the bitmap for one item and hands it to the matching view of the panel, using the slot
 * index fixed when the request was made.
 */
package com.appflood.panel;

import android.graphics.Bitmap;

import com.appflood.net.HttpCallback;
import com.appflood.net.HttpRequest;
import com.appflood.util.JsonUtils;

final class PanelImageCallback implements HttpCallback {

	private AdPanelLayout panel;
	private int index;

	PanelImageCallback(AdPanelLayout panel, int index) {
		this.panel = panel;
		this.index = index;
	}

	private void bitmapChanged(int index, Bitmap bitmap) {
		try {
			BaseItemView background = null;
			// Slot 0 is the main item of whichever layout was built; slot i is the small item at
			// itemViews[i - 1], and an index with no view ends in the catch below.
			if (index == 0) {
				background = panel.large ? panel.mainItem : panel.altMainItem;
			} else {
				background = panel.itemViews[index - 1];
			}

			background.setImage(bitmap);
		} catch (Throwable e1) {
			JsonUtils.reportError(e1, "bitmapChanged error = " + index);
		}
	}

	@Override
	public final void onResponse(HttpRequest req) {
		try {
			Bitmap bitmap = req.getBitmap();
			// A response with no decodable bitmap leaves the view's current image in place.
			if (bitmap != null) {
				bitmapChanged(index, bitmap);
			}
		} catch (Throwable e) {
			JsonUtils.logError(e, "Panel Image failed");
		}
	}

	@Override
	public final void onFailure(int statusCode) {
		JsonUtils.logInfo("Panel image url connection failed statuscode = "
				+ statusCode);
	}
}
