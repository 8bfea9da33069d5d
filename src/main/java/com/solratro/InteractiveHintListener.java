/*
 * Explains by toast why interactive props can't be used. Not being in play (error_1) is checked
 * before the disabled flag (error_2), and both of those cases close the popup. Otherwise it shows
 * the noInteractive toast and leaves the popup open.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.dorraro.message.RoomState;

class InteractiveHintListener implements View.OnClickListener {

	final PlayerInfoPopupWindow popup;

	InteractiveHintListener(PlayerInfoPopupWindow playerInfoPopupWindow) {
		popup = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if (!RoomState.getInstance().isPlaying()) {
			String tips = popup.getActivity().getResources()
					.getString(R.string.useInter_error_1);
			LanveriaApp.getInstance().showToast(tips);
			popup.close();
		} else if (popup.interactiveDisabled) {
			String tips = popup.getActivity().getResources()
					.getString(R.string.useInter_error_2);
			LanveriaApp.getInstance().showToast(tips);
			popup.close();
		} else {
			LanveriaApp.getInstance().showToast(
					LanveriaApp.getInstance().getString(R.string.noInteractive));
		}
	}
}
