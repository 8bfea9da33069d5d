/*
 * Queued message that shows a toast from the match_user_notice format, filled with the point that
 * SeatManager.computeScorePoint returns.
 */
package com.dorraro.manager;

import android.graphics.Point;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.dorraro.message.SeatManager;

class MatchUserNoticeTask extends AppMessage {
	final RoomMessageHandler owner;
	MatchUserNoticeTask(RoomMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		Point player=SeatManager.getInstance().computeScorePoint();
		// When x equals 1 nothing is shown; otherwise x and y fill the format's two arguments in
		// that order.
		if (player.x != 1) {
			String noticeTxt = String.format(owner.roomActivity
				.getString(R.string.match_user_notice), player.x, player.y);
			LanveriaApp.getInstance().showToast(noticeTxt);
		}
	}
}
