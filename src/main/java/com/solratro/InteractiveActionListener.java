/*
 * Uses the interactive prop whose id is the clicked view's content description on the shown
 * player. It shows a toast instead when interaction is disabled. In interactive mode 1 it calls
 * playPropAnimation with the local and target seat ids; in any other mode it calls useProp with
 * the target's uid and seat. The popup is closed in every branch that passes the busy check.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;

class InteractiveActionListener implements View.OnClickListener {

	final PlayerInfoPopupWindow popup;

	InteractiveActionListener(PlayerInfoPopupWindow playerInfoPopupWindow) {
		popup = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View v) {
		// Parsed before the rapid-click check, so a content description that is not a decimal
		// integer throws even on a click that would be ignored.
		int actionID = Integer.valueOf(v.getContentDescription().toString());
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if (popup.interactiveDisabled) { // 无法使用互动道具
			String tips = popup.getActivity().getResources()
					.getString(R.string.useInter_error_2);
			LanveriaApp.getInstance().showToast(tips);
			popup.close();
		} else {
			if (MessageManager.getInstance().getInteractiveMode() == 1) {
				int fromSeatId = RoomState.getInstance().getSeatId();
				int toseadid = popup.userInfo.getSeatId();
				popup.roomActivity.playPropAnimation(actionID, fromSeatId, toseadid);
			} else {
				popup.roomActivity.useProp(actionID, popup.userInfo.getUid(),
						popup.userInfo.getSeatId());
			}
			popup.close();
		}
	}
}
