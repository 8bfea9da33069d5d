/*
 * Queued message that hands a LoadJsonImageWorker for the given JSON and seat to
 * TipsTaskLauncher.executeWithTips, passing null, an empty string and false.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;
import com.dorraro.message.SeatInfo;

import org.json.JSONObject;

class LoadJsonImageTask extends AppMessage {
	final RoomMessageHandler owner;

LoadJsonImageTask(RoomMessageHandler owner, int id, Object body,
			JSONObject json, SeatInfo player) {
		super(id, body);
		this.owner = owner;
		this.json = json;
		this.player = player;
	}

	private final JSONObject json;

	private final SeatInfo player;
	@Override
	public void onMsg(int cmd, Object args) {		
		// The worker reads the image URL from the JSON itself.
		TipsTaskLauncher.executeWithTips(null, "",false, new LoadJsonImageWorker(this,json,player));
	}
}
