/*
 * Runs when reading a downloaded emotion pack fails: if the pack is still flagged in emotionStates
 * it shows a download-failed toast naming the .zip file and clears both its progress entry and the
 * flag.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class ReadDataFailCallback extends AppMessage {

	final ChatPopupWindow$ReadDataThread thread;
	private final String name;


	@Override
	public void onMsg(int what, Object object) {
		// A pack no longer flagged is ignored, so a repeated failure for the same pack shows no
		// second toast.
		if (ChatPopupWindow.emotionStates.containsKey(name)) {
			LanveriaApp lanveriaApp = LanveriaApp.getInstance();
			lanveriaApp.showToast(name + ".zip" + lanveriaApp.getString(R.string.download_fail));
			thread.parentWindow.emotionIndexMap.remove(name);
			ChatPopupWindow.emotionStates.remove(name);
		}
	}
	ReadDataFailCallback(ChatPopupWindow$ReadDataThread thread,int msgId, Object param, String name) {
		super(msgId, param);
		this.thread = thread;
		this.name = name;
	}

}
