/*
 * On click, asks the owning chat window to send its chat, ignoring clicks that BusyChecker flags
 * as rapid repeats.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;

class ChatDismissClickListener implements android.view.View.OnClickListener {
	final ChatPopupWindow chatWindow;

	ChatDismissClickListener(ChatPopupWindow chatWindow) {
		this.chatWindow = chatWindow;
	}

	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			ChatDismissClickListener.this.chatWindow.sendChat();
		}
	}
}
