package com.solratro;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.lanveria.androidmarkettaiyuroyal.R;

import java.util.Map;

/**
 * 点击聊天槽
 */
class ChatStoryItemClickListener implements AdapterView.OnItemClickListener
{
	final ChatPopupWindow chatPopup;
	
	ChatStoryItemClickListener(ChatPopupWindow chatPopup)
	{
		this.chatPopup = chatPopup;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Each row is a map whose "content" entry holds the text, possibly with the "#lanveria#"
		// marker.
		Map map = (Map) chatPopup.historyItems.get(position);
		String text = (String) map.get("content");
		
		// The marker is stripped only when a "content" entry is present.
		if (text != null && text.contains("#lanveria#"))
		{
			text = text.replaceAll("#lanveria#", "");
		}
		
		// Skips empty text and the placeholder row shown when there is no chat history.
		if ((text != null && !"".equals(text)) && !chatPopup.getActivity().getResources().getString(R.string.no_chat_story).equals(text))
		{
			// Content is HTML, so it is parsed before being placed in the input box.
			chatPopup.contentEdit.setText(Html.fromHtml(text));
			chatPopup.contentEdit.requestFocus();
		}
	}
}
