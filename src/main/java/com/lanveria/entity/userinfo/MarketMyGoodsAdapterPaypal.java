/*
 * Lists the items from the data manager's item list, each with a button whose look depends on the
 * row's productisuse flag. Icons load the same way as in the purchase-details list. A Prefs cache
 * hit is shown at once; a miss starts one download per URL, tracked in loadingIcons and finished
 * by MyGoodsIconLoadCallback.
 */
package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.market.MarketListUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketMyGoodsAdapterPaypal extends BaseAdapter {
	UserInfoActivity activity;

	ShopPromptCallback listener;

	public MarketMyGoodsAdapterPaypal(UserInfoActivity activity, ShopPromptCallback listener) {
		super();
		this.activity = activity;
		this.listener = listener;
		this.list = activity.dataManager.getItemList();
	}
 
	// icon URLs whose download has already been started
    HashMap<String, Boolean> loadingIcons = new HashMap<String, Boolean>();
	@Override
	public int getCount() {
		return list.size() > 0 ? list.size() : 0;
	}

	private List<Map<String, Object>> list;

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private GoodsViewHolder h;

	private boolean inUse;

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.market_my_goods_item, null);
			h = new GoodsViewHolder(this);

			h.titleView = (TextView) view.findViewById(R.id.up_context);
			h.buyButton = (Button) view.findViewById(R.id.buy_goods);
			h.countView = (TextView) view.findViewById(R.id.down_context);
			h.iconView = (ImageView) view.findViewById(R.id.prop_102);
			view.setTag(h);
		} else {
			h = (GoodsViewHolder) view.getTag();
		}
		h.titleView.setText(MarketListUtil.getString(list, position, "productName"));
		String productId = MarketListUtil.getString(list, position, "productId");
		// inUse drives every button property below. An item in use shows the "using" text with no
		// background, blue text, no touch feedback and a disabled button, and its count view shows
		// productSycs instead of the price productBj.
		inUse = MarketListUtil.getBoolean(list, position, "productisuse");

		h.buyButton.setText(inUse ? activity.getString(R.string.market_useing) : activity.getString(R.string.market_unuse));
		h.buyButton.setBackgroundResource(inUse ? 0 : R.drawable.blue_button_9);
		h.countView.setText(inUse ? String.valueOf(MarketListUtil.getString(list, position, "productSycs")) : String.valueOf(MarketListUtil.getString(list, position,
				"productBj")));

		h.buyButton.setTag(MarketListUtil.getString(list, position, "productId"));

		h.buyButton.setTextColor(inUse ? Color.BLUE : Color.WHITE);
		h.buyButton.setEnabled(inUse ? false : true);

		h.buyButton.setOnTouchListener(inUse ? null : TouchFeedback.getInstance());
		// Products "37" and "170" always get the disabled look with the unuse text, whatever inUse
		// said; the touch listener set just above stays as inUse chose it.
		if (productId.equals("37") || productId.equals("170")) {
			h.buyButton.setText(activity.getString(R.string.market_unuse));
			h.buyButton.setBackgroundResource(0);
			h.buyButton.setTextColor(Color.BLUE);
			h.buyButton.setEnabled(false);
		}
		// The listener is given the adapter, not the row; the productId tag set above is the only
		// row data the button carries.
		h.buyButton.setOnClickListener(new PaypalItemClickListener(this));

		// Resetting to the default drawable keeps a recycled row from showing another item's icon
		// while its own loads.
		h.iconView.setImageResource(R.drawable.lanveria_moren);
		String iconUrl = MarketListUtil.getString(list, position, "productIcon");
 		Bitmap bitmap = Prefs.loadBitmap(iconUrl);
 		if (bitmap != null) {
 			h.iconView.setImageBitmap(bitmap);
 			notifyDataSetChanged();
 		} else if(loadingIcons.get(iconUrl) == null || loadingIcons.get(iconUrl) == false){
 			loadingIcons.put(iconUrl, true);
 			activity.dataManager.loadIcon(new MyGoodsIconLoadCallback(this, iconUrl, h.iconView), iconUrl);
 		}
		return view;
	}

}
