/*
 * Feeds a list view from strings read in pairs: even positions are questions and odd positions are
 * the replies to them. Each bound row first has its icons, spacer and bold flag reset and then
 * gets the settings for its role. An odd entry that is an empty string shows the
 * help_question_hint text in its place. Unlike FaqAdapter, the text is shown as stored, without
 * decoding.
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

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Filled by callers; an odd count leaves the last question without a reply row.
	 */
	public List<String> list;
	private View itemView;
	private ImageView answerIcon, questionIcon;
	private TextView contentText, emptyText;

	public HistoryAdapter(Context context) {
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
		// Resetting everything first means each branch only has to turn on what its role needs,
		// whatever state a recycled row came in with.
		questionIcon.setVisibility(View.GONE);
		answerIcon.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		contentText.getPaint().setFakeBoldText(false);

		if (position % 2 == 0) {
			questionIcon.setVisibility(View.VISIBLE);
			contentText.setText(list.get(position) + "");
			contentText.getPaint().setFakeBoldText(true);
		} else {
			answerIcon.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			// Only an empty string gets the hint; a null entry becomes the text "null" through the
			// concatenation and is shown as it is.
			if ((list.get(position) + "").equals(""))
				contentText.setText(context
						.getString(R.string.help_question_hint));
			else
				contentText.setText(list.get(position) + "");
		}
		return itemView;
	}

}
