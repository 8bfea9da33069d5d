/*
 * Feeds DealerPopup's tool list into the grid. It reuses recycled cells through a ToolViewHolder,
 * tags each icon with its tool id and gives every icon the popup's shared click listener.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TouchFeedback;

class ToolAdapter extends BaseAdapter {
	final DealerPopup dealerPopup;

	ToolAdapter(DealerPopup dealerPopup) {
	this.dealerPopup=dealerPopup;
}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return dealerPopup.items != null ? dealerPopup.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Item objects and ids are not needed, because clicks go through the icon's own listener
		// and its tag rather than the grid's item callbacks.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ToolViewHolder holder;
		// A new cell is inflated only when there is no recycled view; a reused cell keeps its
		// holder in the view tag.
		if(convertView == null) {
			LayoutInflater inflater=LayoutInflater.from(dealerPopup.activity);
			convertView = inflater.inflate(R.layout.props_todealer_grid_item, null);
			holder = new ToolViewHolder(dealerPopup);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ToolViewHolder)convertView.getTag();
		}

		ToolItem item = dealerPopup.items.get(position);
		if(item != null) {
			holder.icon.setBackgroundResource(item.iconRes);
			holder.icon.setOnTouchListener(TouchFeedback.getLazyInstance());
			// The int tool id is boxed to an Integer here, and ToolClickListener casts the tag
			// back to Integer.
			holder.icon.setTag(item.toolId);
			holder.icon.setOnClickListener(dealerPopup.itemClickListener);
		}

		return convertView;
	}

}
