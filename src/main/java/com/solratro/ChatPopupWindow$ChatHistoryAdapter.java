/*
 * Renders the room's chat history list. Each row reads one map from the parent window's
 * historyItems and shows it as one coloured line built from HTML font tags. Row views are recycled
 * through a holder kept in the view tag, so inflation and view lookup happen only when the list
 * supplies no reusable view. The parent must fill historyItems in its history loader before the
 * list asks for rows.
 */
package com.solratro;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

public class ChatPopupWindow$ChatHistoryAdapter extends BaseAdapter {
    /**
     * Source of every count, item and row. The adapter keeps no list of its own, so changes to
     * historyItems appear once the list rebinds.
     */
    final com.solratro.ChatPopupWindow parentWindow;

	public ChatPopupWindow$ChatHistoryAdapter(ChatPopupWindow chatPopupWindow, Context context) {

	    this.parentWindow = chatPopupWindow;
		this.context = context;
	}

	Context context;

	@Override
	public int getCount() {
		return parentWindow.historyItems.size() ;
		
		
	}

	@Override
	public Object getItem(int position) {
		return parentWindow.historyItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatHistoryViewHolder holder;
		if (convertView == null) {
			holder = new ChatHistoryViewHolder(this);
			// Inflated with a null parent, then tagged with its holder so a later call with this
			// recycled view skips inflation and findViewById.
			convertView = LayoutInflater.from(parentWindow.getActivity()).inflate(
					R.layout.chat_history_row, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ChatHistoryViewHolder) convertView.getTag();
		}
		// These keys match the ones the parent's history loader writes. Its placeholder row for an
		// empty history has no "username" entry, so sendUser is null and the last branch draws
		// that row.
		String sendUser = parentWindow.historyItems.get(position).get("username");
		String content = parentWindow.historyItems.get(position).get("content");
		
		String message;
		if (sendUser != null && !"".equals(sendUser))
			if (content.contains("#lanveria#")) {
				message = "<font color=\"#F4CD32\">" + TextUtils.htmlEncode(sendUser) + "</font>" + "<font color=\"#7CADCE\">"
						+ TextUtils.htmlEncode(parentWindow.historyItems.get(position).get("content").split("#lanveria#")[0])
						+ "</font>" + "<font color=\"#00BFFF\">" + LanveriaApp.getInstance().getString(R.string.xiaolb_text) + "</font>";
			} else {
				// User text is HTML-escaped before it is wrapped in font tags. A "<" typed in a
				// message is therefore shown as text, not read as markup by Html.fromHtml.
				message = "<font color=\"#ffffff\">" + TextUtils.htmlEncode(sendUser) + "</font>" +
				"<font color=\"#ffffff\">" + TextUtils.htmlEncode(parentWindow.historyItems.get(position).get("content")) + "</font>";
			}
		else {
			message = "<font color=\"#cc6611\">" + TextUtils.htmlEncode(parentWindow.historyItems.get(position).get("content")) + "</font>";
		}
		holder.titleView.setText(Html.fromHtml(message));

		return convertView;
	}

}
