/*
 * Fills a list with one purchase row per entry of a SparseArray of "name#price" strings owned by
 * GameCoinPayment. The type field picks the row icon and the name suffix, and the login method
 * picks the text format. Each row's button hands its position to ApiPurchaseClickListener. Rows
 * are inflated again whenever the app orientation changes.
 */
package com.lanveria.pay;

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
import com.lanveria.login.LoginMethod;

class ChipsAdapter extends BaseAdapter {

	final GameCoinPayment ownerPage;

	/**
	 * Each value is split on "#": index 0 becomes the row name and index 1 the button text. Keys
	 * are not read here.
	 */
	private SparseArray<String> options;
	/**
	 * 0 selects the coin icon and suffix, and 1 selects the other currency. Any other value leaves
	 * the icon as inflated or as left by an earlier bind, and outside FANTI leaves the name unset.
	 */
	int type = 0;

	/**
	 * Orientation seen on the last getView call. It starts at -1 so the first call always counts
	 * as a change, and it is copied into each holder so views inflated for another orientation are
	 * rejected.
	 */
	int viewState = -1;

	public ChipsAdapter(GameCoinPayment ownerPage,
			SparseArray optionList, final int type) {
		this.ownerPage = ownerPage;
		this.options = optionList;
		this.type = type;
	}

	/**
	 * Only swaps the array reference; setStyle calls notifyDataSetChanged afterwards so the list
	 * redraws.
	 */
	public void setOptions(SparseArray<String> optionList, int type) {
		this.options = optionList;
		this.type = type;
	}

	@Override
	public int getCount() {
		int size = 0;
		// A null options array is caught and reported as an empty list.
		try {
			size = options.size();
		} catch (final Exception e) {

		}
		return size;
	}

	/**
	 * Rows are addressed by position only; the list gets no item objects or ids.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		View view = convertView;
		// When the orientation has changed since the last call, the recycled view is dropped so a
		// fresh layout is inflated.
		if (viewState != LanveriaApp.getInstance().getOrientation()) {
			viewState = LanveriaApp.getInstance().getOrientation();
			view = null;
		}
		ChipViewHolder viewHolder;
		// A recycled view whose holder was built under another orientation is also inflated again,
		// rather than reused.
		if (view == null || view != null && ((ChipViewHolder)view.getTag()).state != viewState) {
			LayoutInflater inflater;
			inflater = LayoutInflater.from(ownerPage.context);
			view = inflater.inflate(R.layout.market_game_chips_item, null);
			viewHolder = new ChipViewHolder(this);
			viewHolder.itemIcon = (ImageView)view.findViewById(R.id.market_item_icon);
			viewHolder.nameView = (TextView)view.findViewById(R.id.market_item_name);
			viewHolder.goodIcon = (ImageView)view.findViewById(R.id.good_icon);
			viewHolder.descView = (TextView)view.findViewById(R.id.market_item_desc);
			viewHolder.purchaseButton = (Button)view.findViewById(R.id.market_item_purchase);
			viewHolder.state = viewState;
			view.setTag(viewHolder);
		} else {
			viewHolder = (ChipViewHolder)view.getTag();
		}
		if (type == 0) {
			viewHolder.itemIcon.setImageResource(R.drawable.small_coin);
		} else if (type == 1) {
			viewHolder.itemIcon.setImageResource(R.drawable.lanveria_coin);
		}
		String[] chipsInfo;
		// The description is hidden on every bind, recycled rows included.
		viewHolder.descView.setVisibility(View.GONE);
		// Example: "50,000#49" gives the name "50,000" and the price "49"; a value without "#" has
		// no index 1 and throws.
		chipsInfo = options.valueAt(position).split("#");
		if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
			viewHolder.nameView.setText(chipsInfo[0]);
			viewHolder.purchaseButton.setText(chipsInfo[1]);
		}else {
			if (type == 0) {
				viewHolder.nameView.setText(chipsInfo[0] + ownerPage.context
						.getString(R.string.youxibi));
			} else if (type == 1) {
				viewHolder.nameView.setText(chipsInfo[0] + ownerPage.context
						.getString(R.string.market_lanveria_money));
			}
			// Outside FANTI the price gets a "THB" suffix, so "49" shows as "49THB".
			viewHolder.purchaseButton.setText(chipsInfo[1] + "THB");
		}
		viewHolder.purchaseButton.setOnTouchListener(TouchFeedback.getInstance());
		// A new listener is attached on each bind so a recycled button carries its current
		// position, not the one it was first bound to.
		viewHolder.purchaseButton.setOnClickListener(new ApiPurchaseClickListener(this, position));
		return view;
	}
}
