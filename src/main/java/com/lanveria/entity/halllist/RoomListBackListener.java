/*
 * Sends a non-rapid click from the room list to the shop: it tags the pay source first, opens the
 * shop and finishes this activity.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.Route;
import com.lanveria.message.MessageManager;

class RoomListBackListener implements View.OnClickListener {
	final HallListActivity activity;

	RoomListBackListener(HallListActivity paramHallListActivity) {
		activity = paramHallListActivity;
	}

	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			MessageManager.getInstance().paySource = "房间列表";
			Route.goToShop(activity);
			activity.finish();
		}
	}
}
