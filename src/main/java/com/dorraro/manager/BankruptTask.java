/*
 * Queued message that starts the bankrupt-reward flow: it builds a BankruptManager and a
 * BankruptCallback for the room activity, links the callback to the manager, then has the manager
 * load and show with a localized loading tip.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.dorraro.bankrupt.BankruptCallback;
import com.dorraro.bankrupt.BankruptManager;

class BankruptTask extends AppMessage {
	final RoomMessageHandler owner;
	BankruptTask(RoomMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		BankruptManager mgr = new BankruptManager(owner.roomActivity);
		BankruptCallback callback = new BankruptCallback(owner.roomActivity);
		// setManager runs before loadShow, so the link is in place before loading starts.
		callback.setManager(mgr);
		mgr.loadShow(owner.roomActivity.getString(R.string.bankruptReward_loading_tips),callback);
	}
}
