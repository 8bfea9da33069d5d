/*
 * Feeds the payment-method grid from the popup's payList. Each entry is a SparseArray: its first
 * key is a drawable resource id and its first value is a price string. getView reuses rows through
 * a ChoosePaysViewHolder tag. It paints the row at popup.selectedIndex blue and every other row
 * white, so the highlight follows whatever index PayGridItemClickListener last stored.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * 支付方式的列表适配器
 * 
 */
class ChoosePaysAdapter extends BaseAdapter {
	final PushPayPopup popup;
	private Context context;
	LayoutInflater inflater;

	public ChoosePaysAdapter(PushPayPopup popup_, Context context) {
		this.popup = popup_;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// If reading payList throws, for example when it is null, the adapter reports -1 instead
		// of a size.
		int count = -1;
		try {
			count = popup.payList.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The price string is the first value of the entry's SparseArray.
		return popup.payList.get(position).valueAt(0);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoosePaysViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.choosepays_child, null);
			holder = new ChoosePaysViewHolder(popup);
			holder.icon = (ImageView) convertView.findViewById(R.id.pp_gridimg);
			convertView.setTag(holder);
		} else {
			holder = (ChoosePaysViewHolder) convertView.getTag();
		}
		SparseArray<String> payItem = popup.payList.get(position);
		// keyAt(0) is used as a drawable id, so every payList entry must hold at least one mapping
		// whose key is a valid resource.
		holder.icon.setImageResource(payItem.keyAt(0));
		if (popup.selectedIndex == position) {
			convertView.setBackgroundColor(Color.BLUE);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}

		return convertView;
	}
}
