/*
 * Builds the popup's list rows from the popup's fieldNames, one TextView per name. Inflated rows
 * are reused through a FieldListHolder kept in each row's tag. Only the row at selectedIndex minus
 * 1 gets the selected background.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

 class FieldListAdapter extends BaseAdapter{

	final FieldSelectPopup popup;

	FieldListAdapter(FieldSelectPopup popup) {
		this.popup = popup;
	}

	public int getCount() {
		// A null name list yields an empty list instead of an exception.
		return this.popup.fieldNames == null ? 0 : this.popup.fieldNames.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Object holder;
		if (convertView == null) {
			holder = new FieldListHolder(this);
			convertView = LayoutInflater.from(this.popup.mActivity)
					.inflate(R.layout.hall_list_field_listview_item, null);
			((FieldListHolder) holder).itemText = (TextView) convertView
					.findViewById(R.id.itemtext);
			convertView.setTag(holder);
		} else {
			holder = (FieldListHolder) convertView.getTag();
		}

		((FieldListHolder) holder).itemText
				.setText((CharSequence) this.popup.fieldNames.get(position));
		// Recycled rows can carry a highlight from an earlier position, so every non-selected row
		// clears its background with 0.
		if (position == this.popup.selectedIndex - 1) {
			((FieldListHolder) holder).itemText
					.setBackgroundResource(R.drawable.hall_list_field_selected_bg);
		} else {
			((FieldListHolder) holder).itemText.setBackgroundResource(0);
		}

		return convertView;
	}
}
