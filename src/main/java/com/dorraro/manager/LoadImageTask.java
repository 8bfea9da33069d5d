/*
 * Queued message that hands a LoadImageWorker for the given URL and seat to
 * TipsTaskLauncher.executeWithTips, passing null, an empty string and false.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;
import com.dorraro.message.SeatInfo;

class LoadImageTask extends AppMessage {
	final RoomMessageHandler owner;
	LoadImageTask(RoomMessageHandler owner, int id, Object body, String url,
			SeatInfo player) {
		super(id, body);
		this.owner = owner;
		this.url = url;
		this.player = player;
	}

	private final String url;

	private final SeatInfo player;
	@Override
	public void onMsg(int cmd, Object args) {
		// The worker gets this task along with the URL and the seat.
		TipsTaskLauncher.executeWithTips(null, "",false, new LoadImageWorker(this,url,player));
	}
}
