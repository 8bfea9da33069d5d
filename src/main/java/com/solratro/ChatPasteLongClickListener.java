/*
 * On long press, appends the clipboard's text to the end of the chat window's input field, reading
 * it through the android.text ClipboardManager from the window's RoomActivity.
 */
package com.solratro;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.dorraro.RoomActivity;

class ChatPasteLongClickListener implements View.OnLongClickListener {
	final ChatPopupWindow chatWindow;

	ChatPasteLongClickListener(ChatPopupWindow chatWindow) {
		this.chatWindow = chatWindow;
	}

	public boolean onLongClick(View v) {
		RoomActivity activity = ChatPasteLongClickListener.this.chatWindow.getActivity();
		ClipboardManager cm = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence clip = cm.getText();
		// an empty clipboard would otherwise append the text "null"
		if (clip != null) {
			ChatPasteLongClickListener.this.chatWindow.contentEdit
					.setText("" + ChatPasteLongClickListener.this.chatWindow.contentEdit
							.getText()
							+ clip);
		}
		// Returning false leaves the long click unconsumed, so the view's own long-press handling
		// still runs after the paste.
		return false;
	}
}
