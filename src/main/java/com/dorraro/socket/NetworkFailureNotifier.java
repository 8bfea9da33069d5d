/*
 * Message that shows a popup hint chosen by the mode fixed at construction: mode -2 always shows
 * network_lining, modes 1 to 4 show network_fail unless CommandSender.isRepeatedCommand() reports
 * a repeat, and any other mode shows nothing.
 */
package com.dorraro.socket;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppMessage;

class NetworkFailureNotifier extends AppMessage {
	final CommandSender roomSocket;
	private final int mode;

	NetworkFailureNotifier(CommandSender roomSocket, int msgId, Object data, int mode) {
		super(msgId, data);
		this.roomSocket = roomSocket;
		this.mode = mode;
	}

	public void onMsg(int msgId, Object data) {
		String hint = "";
		switch (this.mode) {
			case -2 :
				hint = LanveriaApp.getInstance().getString(R.string.network_lining);
				break;
			case 1 :
				if(!CommandSender.isRepeatedCommand()) {
					hint = LanveriaApp.getInstance().getString(R.string.network_fail);
				}
				break;
			case 2 :
				if(!CommandSender.isRepeatedCommand()) {
					hint = LanveriaApp.getInstance().getString(R.string.network_fail);
				}
				break;
			case 3 :
				if(!CommandSender.isRepeatedCommand()) {
					hint = LanveriaApp.getInstance().getString(R.string.network_fail);
				}
				break;
			case 4 :
				if(!CommandSender.isRepeatedCommand()) {
					hint = LanveriaApp.getInstance().getString(R.string.network_fail);
				}
				break;
		}

		// An empty hint means no popup, so suppressed repeats and unknown modes end here silently.
		if (hint.length() > 0)
			LanveriaApp.getInstance().showPopupMessage(hint);
	}
}
