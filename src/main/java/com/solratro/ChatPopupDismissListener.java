/*
 * When the chat popup is dismissed, clears the chat-showing flag in RoomState and cancels the
 * app's notifyTimer. It keeps the typed text in the static savedText, so the text outlives this
 * popup instance.
 */
package com.solratro;

import android.widget.PopupWindow;

import com.lanveria.common.LanveriaApp;
import com.dorraro.message.RoomState;

/**
 * 聊天消失设置
 */
class ChatPopupDismissListener implements PopupWindow.OnDismissListener
{
	final ChatPopupWindow chatPopup;
	
	ChatPopupDismissListener(ChatPopupWindow chatPopup)
	{
		this.chatPopup = chatPopup;
	}
	
	public void onDismiss()
	{
		RoomState roomState = RoomState.getInstance();
		roomState.setChatShowing(false);
		LanveriaApp.getInstance().notifyTimer.cancel();
		ChatPopupWindow.savedText = "" + chatPopup.contentEdit.getText();
	}
}
