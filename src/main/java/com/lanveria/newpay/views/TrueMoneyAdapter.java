/*
 * Feeds TrueMoneyView's pay items into its grid as one radio button per item, reading the list,
 * the selection and the context directly from that view. Each button's id is set to its row
 * position, and TrueMoneyCheckListener later uses that id to find and uncheck the previous choice.
 */
package com.lanveria.newpay.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.newpay.data.PayItem;

class TrueMoneyAdapter extends BaseAdapter {

	final TrueMoneyView view;
	
	TrueMoneyAdapter(TrueMoneyView view) {
		this.view = view;
	}

	public PayItem getItemAt(int position) {
		return view.payItems.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid stays blank until setItems runs.
		return view.payItems != null ? view.payItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrueMoneyItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(view.context).inflate(R.layout.truemoney_lay_new_item, null);
			holder = new TrueMoneyItemHolder(this.view);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.truemoney_item);
			convertView.setTag(holder);
		} else {
			holder = (TrueMoneyItemHolder) convertView.getTag();
		}
		final PayItem item = view.payItems.get(position);
		holder.radioButton.setText(item.price+" THB = "+item.name);
		// The position doubles as the view id, so the check listener can look up the previous
		// selection by its index.
		holder.radioButton.setId(position);
		holder.radioButton.setOnCheckedChangeListener(new TrueMoneyCheckListener(this, item));
		if (position == view.selectedIndex) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}
		return convertView;
	}
	
}
