/*
 * Feeds the chip list from one of the page's two price-keyed arrays: goldChips when type is 0 and
 * boyaBiChips otherwise, so calling setType and then notifyDataSetChanged swaps the whole list.
 * Rows are addressed by position, with keyAt giving the price and valueAt the amount shown. Each
 * row view is recycled through a ChipViewHolder stored as its tag. Every bind sets a fresh click
 * listener that carries the row position.
 */
package com.lanveria.entity.market.jmt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TouchFeedback;

class ChipListAdapter extends BaseAdapter {
	final ChipPurchasePage page;
	private LayoutInflater inflater;
	/**
	 * Any value other than 0 selects boyaBiChips, in every method of this adapter.
	 */
	int type = 0;

	public ChipListAdapter(ChipPurchasePage _page, int type) {
		this.page = _page;
		this.type = type;
		this.inflater = LayoutInflater.from(this.page.mActivity);
	}

	@Override
	public int getCount() {
		return type == 0 ? page.goldChips.size() : page.boyaBiChips.size();
	}

	/**
	 * SparseArray.get looks up by key, not index, so this uses valueAt with the position, as
	 * getView uses valueAt and keyAt.
	 */
	@Override
	public Object getItem(int position) {
		return type == 0 ? page.goldChips.valueAt(position) : page.boyaBiChips
				.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChipViewHolder holder = null;
		// A row is inflated only when no recycled view is given; otherwise the holder saved in its
		// tag is reused, so the findViewById lookups run once per view.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.market_game_chips_item,
					null);
			holder = new ChipViewHolder(this.page);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.market_item_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.market_item_name);
			holder.descText = (TextView) convertView
					.findViewById(R.id.market_item_desc);
			holder.purchaseButton = (Button) convertView
					.findViewById(R.id.market_item_purchase);
			convertView.setTag(holder);
		} else {
			holder = (ChipViewHolder) convertView.getTag();
		}

		if (type == 0) {
			holder.icon.setImageResource(R.drawable.small_coin);
			// The name is the amount followed by a suffix string; for key 49 it shows 50,000
			// followed by the youxibi string.
			holder.nameText.setText(new StringBuilder(String.valueOf(page.goldChips
					.valueAt(position))).append(
					this.page.mActivity.getString(R.string.youxibi)).toString());
			holder.descText.setVisibility(View.GONE);
			// The button shows the key with THB appended, for example 99THB.
			holder.purchaseButton.setText(new StringBuilder(String.valueOf(page.goldChips
					.keyAt(position))).append("THB").toString());
		} else {
			holder.icon.setImageResource(R.drawable.lanveria_coin);
			holder.nameText.setText(new StringBuilder(String.valueOf(page.boyaBiChips
					.valueAt(position))).append(
					this.page.mActivity.getString(R.string.boyabi)).toString());
			holder.descText.setVisibility(View.GONE);
			holder.purchaseButton.setText(new StringBuilder(String.valueOf(page.boyaBiChips
					.keyAt(position))).append("THB").toString());
		}

		// ChipClickListener reads this tag back as a String for its stat record.
		holder.purchaseButton.setTag(holder.nameText.getText());

		holder.purchaseButton.setOnTouchListener(TouchFeedback.getInstance());

		holder.purchaseButton
				.setOnClickListener(new ChipClickListener(this, position));

		return convertView;
	}

	public void setType(int type) {
		this.type = type;
	}

}
