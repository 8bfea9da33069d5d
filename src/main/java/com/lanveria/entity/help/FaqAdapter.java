/*
 * Feeds a list view from a flat list of strings that it reads in pairs: each even position is a
 * question and the odd position after it is its answer. Callers fill the public list, and getView
 * inflates or reuses a help_faq_item row for each position. The row's text is passed through
 * StringDecoder, and the icon, bold and spacer settings are chosen by whether the position is even
 * or odd.
 */
package com.lanveria.entity.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ中的listview的adapter
 * <p/>
 * 两个列表项为一个group，一个标题+一个内容
 */
public class FaqAdapter extends BaseAdapter {

	/**
	 * The view fields only hold the row most recently bound in getView; no row's views are kept
	 * beyond that call.
	 */
	private Context context = null;
	/**
	 * Public and filled from outside; its size must stay even for every question to have an answer
	 * row.
	 */
	public List<String> list;
	private View itemView;
	private ImageView answerIcon, questionIcon;
	private TextView contentText, emptyText;

	public FaqAdapter(Context context) {
		this.context = context;
		list = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return list.size(); // 数据源长度
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused rows keep whatever state the last position left them in, so both branches below
		// set every icon, the spacer and the bold flag again.
		if (convertView == null) {
			itemView = LayoutInflater.from(context).inflate(
					R.layout.help_faq_item, null);
		} else {
			itemView = convertView;
		}
		answerIcon = (ImageView) itemView.findViewById(R.id.headeranswer);
		questionIcon = (ImageView) itemView.findViewById(R.id.headerquestion);
		contentText = (TextView) itemView.findViewById(R.id.faq_context);
		emptyText = (TextView) itemView.findViewById(R.id.emp_context);
		// Parity chooses the role: position 4 is a question, and position 5 is its answer.
		// Appending "" turns a null entry into the text "null" before it is decoded.
		if (position % 2 == 0) {
			questionIcon.setVisibility(View.VISIBLE);
			answerIcon.setVisibility(View.GONE);
			contentText.setText(StringDecoder.decode(list.get(position) + ""));
			contentText.getPaint().setFakeBoldText(true);
			emptyText.setVisibility(View.GONE);
		} else {
			answerIcon.setVisibility(View.VISIBLE);
			questionIcon.setVisibility(View.GONE);
			contentText.setText(StringDecoder.decode(list.get(position) + ""));
			contentText.getPaint().setFakeBoldText(false);
			emptyText.setVisibility(View.VISIBLE);
		}
		return itemView;
	}

}
