/*
 * Fills the quick-phrase list by packing the parent window's fastSendTexts two per row. The left
 * view shows an even index and the right view shows the odd index after it. Each text view gets a
 * click listener built with the row's even index, so taps go back through the parent to send.
 * Holders cached in view tags avoid inflating a row again when the list hands back a recycled
 * view.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;

/**
 * 用字adapter
 * 
 */
public class ChatPopupWindow$ChatMessageAdapter extends BaseAdapter {

	public static final int ITEM_TYPE = 1;
    final com.solratro.ChatPopupWindow parentWindow;

	public ChatPopupWindow$ChatMessageAdapter(ChatPopupWindow chatPopupWindow, Context context,
			int scene) {

	    this.parentWindow = chatPopupWindow;
		this.context = context;
	}

	Context context;

	@Override
	public int getCount() {
		// Rows are the length divided by two, rounded up. For example, 6 texts give 3 rows, and 7
		// texts give 3 + 1 = 4 rows, where the last row has only a left entry.
		if (parentWindow.fastSendTexts.length % 2 == 0) {
			return parentWindow.fastSendTexts.length / 2;
		} else {
			return parentWindow.fastSendTexts.length / 2 + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return parentWindow.fastSendTexts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessageViewHolder holder;
		if (convertView == null) {
			holder = new ChatMessageViewHolder(this);
			convertView = LayoutInflater.from(parentWindow.getActivity()).inflate(R.layout.chat_row, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.text1);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.text2);
			convertView.setTag(holder);
		} else {
			holder = (ChatMessageViewHolder) convertView.getTag();
		}

		holder.nameView.setText(parentWindow.fastSendTexts[position * 2]);
		holder.nameView.setPadding(NumberUtil.dpToPx(5), 0, NumberUtil.dpToPx(5), 0);
		// Both listeners receive the even index of the row's first text. Listeners are set again
		// on every bind, because a recycled view would otherwise keep the listener of the row it
		// showed before.
		final int temp = position * 2;
		// With 7 texts, row 3 asks for index 7, which is out of range, so the right view is
		// hidden. INVISIBLE keeps its layout space, while GONE would not.
		if (position * 2 + 1 < parentWindow.fastSendTexts.length) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView
					.setText(parentWindow.fastSendTexts[position * 2 + 1]);
			holder.contentView.setPadding(NumberUtil.dpToPx(5), 0, NumberUtil.dpToPx(5), 0);
			holder.contentView.setOnClickListener(new ChatMessageSpeechOffsetClickListener(this, temp));
		} else {
			holder.contentView.setVisibility(View.INVISIBLE);
		}

		holder.nameView.setOnClickListener(new ChatMessageSpeechClickListener(this, temp));
		return convertView;
	}

}
