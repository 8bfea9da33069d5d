/*
 * Draws one row per SparseArray entry in key order. Each row shows the value plus a currency word
 * chosen by type, and a buy button labelled with the key followed by THB. A row is reused through
 * ChipViewHolder only when neither the app orientation nor the row's own recorded orientation has
 * changed. Otherwise a fresh layout is inflated. Each bind attaches a new PurchaseClickListener
 * tied to that row's position.
 */
package com.lanveria.entity.market.alvavia;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;

/**
 * 游戏币适配器
 */
class ChipsAdapter extends BaseAdapter {
	final AlvaviaChipsView panel;
	/**
	 * 0 selects the small_coin icon and youxibi word, 1 the lanveria_coin icon and boyabi word;
	 * PurchaseConfirmListener also passes this value on to startOrder.
	 */
	int type = 0;
	SparseArray<String> chipData;

	public ChipsAdapter(AlvaviaChipsView panel,
			SparseArray<String> varcoinLabels, int myType) {
		this.panel = panel;
		chipData = varcoinLabels;
		type = myType;
	}

	/**
	 * Starts at -1 so the first getView always records the current orientation.
	 */
	int themeState = -1;

	public void updateData(SparseArray<String> aChipData, int myType) {
		chipData = aChipData;
		type = myType;
	}

	@Override
	public int getCount() {
		int count = 0;
		try {
			// If chipData is null the exception is swallowed and the list shows no rows.
			count = chipData.size();
		} catch (Exception e) {

		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemLayout;
		ChipViewHolder tag;
		if (themeState != LanveriaApp.getInstance().getOrientation()) {
			themeState = LanveriaApp.getInstance().getOrientation();
			// Dropping convertView forces a fresh inflate after an orientation change.
			convertView = null;
		}
		if (convertView == null || convertView != null
				&& ((ChipViewHolder) convertView.getTag()).state != themeState) {
			itemLayout = LayoutInflater.from(panel.context)
					.inflate(R.layout.market_game_chips_item, null);
			tag = new ChipViewHolder(this);
			tag.icon = (ImageView) itemLayout.findViewById(R.id.market_item_icon);
			tag.nameText = (TextView) itemLayout.findViewById(R.id.market_item_name);
			tag.goodIcon = (ImageView) itemLayout.findViewById(R.id.good_icon);
			tag.descText = (TextView) itemLayout.findViewById(R.id.market_item_desc);
			tag.buyButton = (Button) itemLayout.findViewById(R.id.market_item_purchase);
			tag.state = themeState;
			itemLayout.setTag(tag);
		} else {
			itemLayout = convertView;
			tag = (ChipViewHolder) convertView.getTag();
		}

		if (type == 0) {
			tag.icon.setImageResource(R.drawable.small_coin);
			StringBuilder builder = new StringBuilder();
			builder.append(chipData.valueAt(position)).append(panel.context.getString(R.string.youxibi));
			tag.nameText.setText(builder.toString());
			tag.descText.setVisibility(View.GONE);
		} else if (type == 1) {
			tag.icon.setImageResource(R.drawable.lanveria_coin);
			StringBuilder builder = new StringBuilder();
			builder.append(chipData.valueAt(position)).append(panel.context.getString(R.string.boyabi));
			tag.nameText.setText(builder.toString());
			tag.descText.setVisibility(View.GONE);
		}

		// Example: key 2000 gives the button text "2000THB".
		tag.buyButton.setText(new StringBuilder().append(chipData.keyAt(position)).append("THB").toString());

		tag.buyButton.setOnTouchListener(TouchFeedback.getInstance());
		tag.buyButton.setOnClickListener(new PurchaseClickListener(this, position));

		return itemLayout;
	}
}
