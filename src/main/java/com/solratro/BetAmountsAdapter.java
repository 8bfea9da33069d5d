/*
 * Feeds the bet amount list: each row shows one amount from the popup's list, number-formatted,
 * and any row equal to the popup's selected amount is highlighted. Rows are recycled through a
 * view holder kept in the view's tag.
 */
package com.solratro;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.download.FormatUtil;

class BetAmountsAdapter extends  BaseAdapter {
	final BetAmountsPopup popup;
	
	BetAmountsAdapter(BetAmountsPopup context) {
		popup = context;
	}

	public int getCount() {
		// A null list counts as empty, so the list view draws no rows.
		return popup.amounts == null ? 0 : popup.amounts.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BetAmountViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(popup.activity).inflate(
					R.layout.tigermachine_bet_amounts_listview_item, null);
			holder = new BetAmountViewHolder(this);
			holder.amountText = (TextView) convertView.findViewById(R.id.itemtext);
			convertView.setTag(holder);
		} else {
			holder = (BetAmountViewHolder) convertView.getTag();
		}

		int amount = popup.amounts.get(position);
		holder.amountText.setText(FormatUtil.getNumberFormat().format(amount));
		// Compared by value, so duplicate amounts in the list are all highlighted together.
		if(popup.selectedAmount == amount) 
		{
			convertView
					.setBackgroundResource(R.drawable.function_button_yellow_normal);
			holder.amountText.setTextColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Recycled rows must clear the highlight explicitly, or a reused row that was selected
			// would keep its highlighted background.
			convertView.setBackgroundResource(0);
			holder.amountText.setTextColor(Color.parseColor("#FFB73D"));
		}
		return convertView;
	}
}
