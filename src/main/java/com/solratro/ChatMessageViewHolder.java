/*
 * Caches the name and content views of one chat-message row and keeps the adapter that owns it.
 */
package com.solratro;

import android.widget.TextView;

final class ChatMessageViewHolder {
TextView nameView;
TextView contentView;

final ChatPopupWindow$ChatMessageAdapter adapter;
ChatMessageViewHolder(ChatPopupWindow$ChatMessageAdapter adapter){
	this.adapter=adapter;
}
}
