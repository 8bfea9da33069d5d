package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;

/**
 * Uses a kick card on the shown player, or on his own popup the relief card (onReliefMoney); every
 * branch that gets past the busy check closes the popup.
 */
class KickCardListener implements View.OnClickListener {
	final PlayerInfoPopupWindow popup;

	KickCardListener(PlayerInfoPopupWindow playerInfoPopupWindow) {
		popup = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if (popup.isSelf) {
			popup.onReliefMoney();
			popup.close();
		} else if (popup.interactiveDisabled) {
			popup.handleDisabledKick();
			popup.close();
		} else {
			AppLog.logDebugTag("DEBUG", "使用T人卡");
			// The kick is sent only while playing; otherwise a toast explains why and nothing is
			// sent.
			if (RoomState.getInstance().isPlaying()) {
				popup.getActivity()
						.getSocketClient()
						.sendKickUser(popup.userInfo.getSeatId(),
								popup.userInfo.getUid());
				com.umeng.analytics.b.n(popup.roomActivity, "game_tiren", "使用踢人卡");
			} else {
				LanveriaApp.getInstance().showToast(popup.roomActivity.getString(R.string.nouse_t));
			}
			popup.close();
		}
	}
}
