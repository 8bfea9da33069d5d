/*
 * Feeds the goods list inside the money-less popup, reading both the row count and the row data
 * live from MessageManager's goods list. getView indexes that list by position, so the list must
 * still hold that position when each row is bound. Each row shows the item's name, description,
 * price with a currency label, and an icon looked up in the popup's iconResIds. Its buy button
 * gets a fresh ProductClickListener for that row's item.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.market.MarketItem;
import com.lanveria.message.MessageManager;

public class RoomMoneyLessBuyGoodsPopUpWindow$productAdapter extends BaseAdapter {

	private TextView nameView;
	private ImageView iconView;
	private TextView descView;
	private TextView priceView;
	private Button buyButton;
	/**
	 * These view fields only hold the row bound most recently; each getView call overwrites them.
	 */
	private View itemView;
	final RoomMoneyLessBuyGoodsPopUpWindow popupWindow;
	private Context mContext;

	public RoomMoneyLessBuyGoodsPopUpWindow$productAdapter(
			RoomMoneyLessBuyGoodsPopUpWindow popupWindow, Context context) {
		this.popupWindow = popupWindow;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return MessageManager.getInstance().getGoodsList()
			.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// Reuses the recycled row when the ListView supplies one and inflates room_goods_item
		// otherwise.
		if (convertView == null) {
			itemView = LayoutInflater.from(mContext).inflate(
					R.layout.room_goods_item, null);
		} else {
			itemView = convertView;
		}
		iconView = (ImageView) itemView.findViewById(R.id.goods_icon);
		nameView = (TextView) itemView.findViewById(R.id.goods_name);
		descView = (TextView) itemView.findViewById(R.id.goods_des);
		priceView = (TextView) itemView.findViewById(R.id.goods_price);
		buyButton = (Button) itemView.findViewById(R.id.buy_goods);
		MarketItem item = (MarketItem) MessageManager.getInstance()
		.getGoodsList().get(position);
		nameView.setText(item.name);
		descView.setText(item.description);
		// For a price of 10 the text is "10" followed directly by the market_lanveria_money
		// string, with no space between them.
		priceView.setText(item.price
				+ popupWindow.getActivity().getString(
						R.string.market_lanveria_money));
		// The item's imageUrl is the key into iconResIds; a key missing from that map yields null,
		// which cannot unbox to the resource id this call takes.
		iconView.setBackgroundResource(popupWindow.iconResIds
				.get(item.imageUrl));
		// A new listener is set on every bind, so a recycled row never keeps the previous row's
		// item.
		buyButton.setOnClickListener(new ProductClickListener(this, item));
		return itemView;
	}

	
}
