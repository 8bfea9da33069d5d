package com.solratro;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Takes the first location fix of a face-to-face search: location stops and the position is
 * searched for a table key.
 */
class LocationListener implements BDLocationListener {
	final ShopListAdapter popupWindow;

	LocationListener(ShopListAdapter popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		popupWindow.mLocationClient.stop();
		popupWindow.searchByLocation(location.getLatitude(), location.getLongitude());
	}
}
