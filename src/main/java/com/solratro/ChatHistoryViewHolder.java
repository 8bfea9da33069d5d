/*
 * Caches the title view of one chat-history row and keeps the adapter that owns it.
 */
package com.solratro;

import android.widget.TextView;

final class ChatHistoryViewHolder {
TextView titleView;

final ChatPopupWindow$ChatHistoryAdapter adapter;
ChatHistoryViewHolder(ChatPopupWindow$ChatHistoryAdapter adapter){
	this.adapter=adapter;
}
}
