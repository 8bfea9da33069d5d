/*
 * Item click handler for the chat popup's list; its body is empty, so clicks have no effect.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 聊天弹出框列表点击，不做处理
 */
class ChatPopupItemClickListener implements AdapterView.OnItemClickListener
{
	final ChatPopupWindow chatPopup;
	
	ChatPopupItemClickListener(ChatPopupWindow chatPopup)
	{
		this.chatPopup = chatPopup;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		
	}
}
