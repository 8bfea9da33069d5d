/*
 * Shows each amount in HandcardAmountPopup's amounts list as a row labelled "x" plus the value.
 * Inflated rows keep an AmountViewHolder in their tag, so a recycled row skips the view lookup.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

// Lists the amounts offered by HandcardAmountPopup.
class AmountAdapter extends BaseAdapter {
	final HandcardAmountPopup popup;
	
	AmountAdapter(HandcardAmountPopup activity) {
		popup = activity;
	}
	@Override
	public int getCount()
	{
		// Before the popup has a list, the count is zero, so getView is never called while amounts
		// is null.
		return popup.amounts == null ? 0 : popup.amounts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AmountViewHolder holder = null;
		if (convertView == null) {
			holder = new AmountViewHolder(this);
			convertView = LayoutInflater.from(popup.room).inflate(R.layout.guess_handcard_amounts_listview_item, null);
			
			holder.amountText = (TextView) convertView.findViewById(R.id.itemtext);
			
			convertView.setTag(holder);
		} else {
			holder = (AmountViewHolder) convertView.getTag();
		}
		Object amount = popup.amounts.get(position);
		// The entry is printed with String.valueOf, so an entry of 500 shows as "x500".
		holder.amountText.setText("x" + String.valueOf(amount));

		return convertView;
	}

}
