/*
 * Queued message that hands a LoadAvatarWorker for the given seat and URL to
 * TipsTaskLauncher.executeWithTips, passing null, an empty string and false.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;
import com.dorraro.message.SeatInfo;

class LoadAvatarTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	LoadAvatarTask(RoomExtraMessageHandler owner, int id, Object body,
			SeatInfo player, String url) {
		super(id, body);
		this.owner = owner;
		this.player = player;
		this.url = url;
	}

	private final SeatInfo player;
	private final String url;
	@Override
	public void onMsg(int cmd, Object args) {
		// The worker gets this task along with the seat and the URL.
		TipsTaskLauncher.executeWithTips(null, "",false,new LoadAvatarWorker(this,player,url));
	}
}
