/*
 * On click, stores the chat window's current input text in the static ChatPopupWindow.savedText
 * and then closes the window, ignoring clicks that BusyChecker flags as rapid repeats.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;

class ChatConfirmClickListener implements android.view.View.OnClickListener {
	final ChatPopupWindow chatWindow;

	ChatConfirmClickListener(ChatPopupWindow chatWindow) {
		this.chatWindow = chatWindow;
	}

	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			ChatPopupWindow.savedText = ChatConfirmClickListener.this.chatWindow.contentEdit
							.getText().toString();
			ChatConfirmClickListener.this.chatWindow.close();
		}
	}
}
