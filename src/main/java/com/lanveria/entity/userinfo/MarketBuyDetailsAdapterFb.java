/*
 * Shows the purchase records from the activity's data manager as list rows, sorted once in the
 * constructor with ProductTjComparator. getView inflates or reuses a row and fills name, quantity
 * and time from the record map. It then picks the price text from the login method, the pmode
 * field and the productId. Each row's icon comes from the Prefs bitmap cache; on a miss, one
 * download per URL starts through the data manager, and IconLoadCallback finishes it.
 */
package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;
import com.lanveria.pay.ProductTjComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketBuyDetailsAdapterFb extends BaseAdapter {

	private UserInfoActivity activity;

	// icon URLs whose download has already been started
     HashMap<String, Boolean> loadingIcons = new HashMap<String, Boolean>();
	public MarketBuyDetailsAdapterFb(UserInfoActivity activity) {
		super();
		this.activity = activity;
		// The records are sorted in place here, so getItem and getItemId positions refer to this
		// sorted order for the adapter's life.
		this.list = activity.dataManager.getPurchaseRecords();
		Collections.sort(list, new ProductTjComparator());
	}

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
	private BuyDetailsViewHolder h;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.market_buy_details_item, null);
			h = new BuyDetailsViewHolder(this);
			h.nameView = (TextView) convertView.findViewById(R.id.card_bewrite);
			h.statusView = (TextView) convertView.findViewById(R.id.buy_num);
			h.dateView = (TextView) convertView.findViewById(R.id.buy_time);
			h.priceView = (TextView) convertView.findViewById(R.id.money);
			h.avatarView = (ImageView) convertView.findViewById(R.id.vip_102);
			h.iconView = (ImageView) convertView.findViewById(R.id.buy_details_102_top);
			convertView.setTag(h);

		} else {

			h = (BuyDetailsViewHolder) convertView.getTag();
		}
		h.nameView.setText((String) list.get(position).get("productName"));
		h.statusView.setText(activity.getString(R.string.market_buy_details_num) + (String) list.get(position).get("productNumj"));
		h.dateView.setText(activity.getString(R.string.market_buy_details_time) + (String) list.get(position).get("productTj"));
		
		// The default avatar is set first so a reused row does not keep the previous record's
		// image; a productId of "9999" then swaps in the coin drawable, and a cached icon found
		// below replaces either one.
		h.avatarView.setImageResource(R.drawable.lanveria_moren);
		
		// Under FANTI login, pmode decides the currency text, and the productId branch applies
		// only when pmode is neither "0" nor "146". Under other logins pmode is ignored, and a
		// "9999" or "0" productId gets a space after the label instead of the paypal suffix.
		if(LanveriaApp.getLoginMethod()==LoginMethod.FANTI){
			String pmode = (String) list.get(position).get("pmode");
			if (null != pmode && pmode.equals("0")) {// 代表为paypal
				h
						.priceView
						.setText(activity.getString(R.string.market_buy_details_money)
								+ (String) list.get(position).get("productBj") + activity.getString(R.string.market_paypal_money));
			} else if (null != pmode && pmode.equals("146")) {// 代表为台湾代表，显示新台币
				h
						.priceView
						.setText(activity.getString(R.string.market_buy_details_money) + "NT$" + (String) list.get(position).get("productBj"));
			} else {
				if (list.get(position).get("productId").equals("9999")) {
					h.avatarView.setImageResource(R.drawable.lanveria_coin);
					h
							.priceView
							.setText(activity.getString(R.string.market_buy_details_money) + (String) list.get(position).get("productBj"));
					
				} else {
					h.priceView
							.setText(activity.getString(R.string.market_buy_details_money) + (String) list.get(position).get("productBj"));
				}
			}
		}else{
			if (list.get(position).get("productId").equals("9999")) {
				h.avatarView.setImageResource(R.drawable.lanveria_coin);
				h
						.priceView
						.setText(activity.getString(R.string.market_buy_details_money) + " " + (String) list.get(position).get("productBj"));
			} else if (list.get(position).get("productId").equals("0")) { 
				h.priceView.setText(activity.getString(R.string.market_buy_details_money) + " "
						+ (String) list.get(position).get("productBj"));
			} else {
				h
						.priceView
						.setText(activity.getString(R.string.market_buy_details_money) + (String) list.get(position).get("productBj")
								+ activity.getString(R.string.market_paypal_money));

			}	
		}
		
		
		String iconUrl = (String) list.get(position).get("productIcon");
 		Bitmap bm = Prefs.loadBitmap(iconUrl);
 		if (bm != null) {
 			h.avatarView.setImageBitmap(bm);
 			notifyDataSetChanged();
 		} else if(loadingIcons.get(iconUrl) == null || loadingIcons.get(iconUrl) == false){
 			loadingIcons.put(iconUrl, true);
 			activity.dataManager.loadIcon(new IconLoadCallback(this, iconUrl, h.avatarView), iconUrl);
 		}
		
		// The top icon view is hidden on every row.
		h.iconView.setVisibility(View.GONE);
		return convertView;
	}
}
