/*
 * Handles a tap on the ban button in a player's info popup. After the rapid-click guard and a stat
 * record, it ignores the user's own seat and requires a game in play. It then bans a target whose
 * VIP level is below 3 when the local user's level is at least 3, or closes the popup and offers
 * VIP otherwise.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;

class BanButtonListener implements View.OnClickListener {

	final PlayerInfoPopupWindow popup;

	BanButtonListener(PlayerInfoPopupWindow playerInfoPopupWindow) {
		popup = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		StatUploader.addTimedRecord(11400, false, "具体数据=点击禁言按钮的次数");
		// Tapping one's own seat does nothing more, though the stat above has already been
		// counted.
		if (RoomState.getInstance().getSeatId() == popup.userInfo.getSeatId()) {
			return;
		}
		if (!RoomState.getInstance().isPlaying()) {
			LanveriaApp.getInstance().showToast(
					LanveriaApp.getInstance().getString(R.string.ban_interactive_tips2));
			popup.close();
			return;
		}
		// Both thresholds are 3. For example, a level-5 user facing a level-3 target gets the
		// tips4 toast, and the popup stays open.
		if (MessageManager.getInstance().getMvip() >= 3) {
			if (popup.userInfo.getVipLevel() < 3) {
				popup.banInteractive();
				popup.close();
			} else {
				LanveriaApp.getInstance().showToast(
						popup.roomActivity.getString(R.string.ban_interactive_tips4));
			}
		} else {
			popup.close();
			popup.showBuyVipDialog();
		}
	}

}
