/*
 * On its message, opens an add-bet popup under id 103 with the room's last sync and ping times.
 * Any other popups are closed first; PopupCloseMessage closes the same id.
 */
package com.dorraro.surface.land;

import com.lanveria.common.AppMessage;
import com.solratro.AddBetPopupWindow;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.RoomState;

class PopupRequestMessage extends AppMessage{
	final LandTableDrawer owner;

	PopupRequestMessage(LandTableDrawer owner, int i, Object j) {
		super(i, j);
		this.owner = owner;
	}

	@Override
	public void onMsg(int i, Object j) {
		// A message arriving while the owner reports a popup showing does nothing.
		if (!owner.isPopupShowing()) {
			owner.closePopups();
			owner.activity.openPopupWindow(103, new AddBetPopupWindow(
					owner.activity, RoomState.getInstance().getLastSyncTime(), RoomState
							.getInstance().getLastPingTime()), 0,
					LandConfig.landGapXH,
					LandConfig.landGapXI, false);
		}
	}
}
