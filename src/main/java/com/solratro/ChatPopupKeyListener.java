/*
 * Key handling for the chat input: back presses may close the popup, and Enter clears focus and
 * sends the chat. It always returns false, so the key still goes through the view's default
 * handling.
 */
package com.solratro;

import android.view.KeyEvent;
import android.view.View;

/**
 * 聊天发送逻辑
 */
class ChatPopupKeyListener implements View.OnKeyListener
{
	final ChatPopupWindow chatPopup;
	
	ChatPopupKeyListener(ChatPopupWindow chatPopup)
	{
		this.chatPopup = chatPopup;
	}
	
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
	{
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Each back press flips the flag, and only the press that flips it back to false saves
			// the text and closes the popup.
			chatPopup.backKeyPending = !chatPopup.backKeyPending;
			if (!chatPopup.backKeyPending)
			{
				ChatPopupWindow.savedText = chatPopup.contentEdit.getText().toString();
				chatPopup.contentEdit.clearFocus();
				chatPopup.close();
			}
		}
		
		// 如果是发送键，则发送消息
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
		{
			chatPopup.contentEdit.clearFocus();
			chatPopup.sendChat();
		}
		return false;
	}
}
