/*
 * List adapter for currency packs: each visible row shows an amount label, an icon, an optional
 * rate line and a buy button that passes the row label to RechargeClickListener. Inside a
 * RoomActivity the constructor sorts the given list in place with GoodsPriorityComparator for the
 * current room, so the caller's list is reordered too. Rows are shown only when pCard is 0
 * (youxibi label, loaded icon, rate line) or equals GoodsListResponse.goodsLimit (boyabi label,
 * fixed coin icon, no rate); every other product is hidden. Recycled views are discarded whenever
 * the app's orientation changes, and each holder stores the orientation it was built for.
 */
package com.lanveria.entity.market.prop;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;
import com.lanveria.php.pojo.GoodsPriorityComparator;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

import java.util.Collections;
import java.util.List;

/**
 * 购买筹码的Adapter
 */
public class MarketRechargeAdapter extends BaseAdapter {
	BitmapLoadListener mIconLoadListener;
	com.lanveria.newpay.paymodels.checkout.CheckoutUtil<?> checkoutUtil;
	/**
	 * Orientation seen at the last bind; it starts at -1 so that the first bind always counts as a
	 * change.
	 */
	int lastState;
	LanveriaActivity activity;
	private List<GoodsItem> products;

	public MarketRechargeAdapter(LanveriaActivity activity,
			com.lanveria.newpay.paymodels.checkout.CheckoutUtil<?> checkoutUtil,
			List<GoodsItem> prods) {
		mIconLoadListener = new RechargeImageCallback(this);
		lastState = -1;
		this.activity = activity;
		this.checkoutUtil = checkoutUtil;
		this.products = prods;
		if (this.activity instanceof RoomActivity) {
			Collections.sort(this.products, new GoodsPriorityComparator(
					RoomState.getInstance().getRoomId()));
		}
	}

	public GoodsItem getProduct(int index) {
		// Unlike the prop adapter there is no null check, so this needs a non-null list.
		return this.products.get(index);
	}

	@Override
	public int getCount() {
		return this.products != null ? this.products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		// On an orientation change the passed view is dropped so the row is inflated again; the
		// holder-state check below also rejects views built under an older orientation that the
		// list recycles later.
		if (lastState != LanveriaApp.getInstance().getOrientation()) {
			lastState = LanveriaApp.getInstance().getOrientation();
			convertView = null;
		}
		RechargeViewHolder holder;
		if (convertView == null
				|| convertView != null
				&& ((RechargeViewHolder) convertView.getTag()).state != lastState) {

			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.market_game_chips_item, null);
			holder = new RechargeViewHolder(this);

			holder.badge = ((ImageView) convertView
					.findViewById(R.id.market_item_icon));
			holder.title = ((TextView) convertView
					.findViewById(R.id.market_item_name));
			holder.icon = ((ImageView) convertView.findViewById(R.id.good_icon));
			holder.price = ((TextView) convertView
					.findViewById(R.id.market_item_desc));
			holder.buyButton = ((Button) convertView
					.findViewById(R.id.market_item_purchase));
			holder.state = lastState;
			convertView.setTag(holder);
		} else {
			holder = (RechargeViewHolder) convertView.getTag();
		}

		GoodsItem prod = this.getProduct(position);
		if (prod.pCard == 0 || prod.pCard == GoodsListResponse.goodsLimit) {
			convertView.setVisibility(View.VISIBLE);
			if (prod.pCard == 0) {
				holder.title
						.setText(new StringBuilder(String.valueOf(
								prod.name.replaceAll("[^0-9，,]", "")))
								.append(
										this.activity.getString(R.string.youxibi))
								.toString());
				Bitmap icon = Prefs.loadBitmapAsync(prod.image,
						this.mIconLoadListener);
				if (icon != null) {
					holder.badge.setImageBitmap(icon);
				} else {
					holder.badge.setImageResource(R.drawable.lanveria_moren);
				}

				holder.price.setVisibility(View.VISIBLE);
				// Coins per dollar, truncated by the int cast: count 10500 and price 100 give 105.
				int rate = (int) (prod.count / prod.price);
				holder.price.setText(new StringBuilder("$1=")
						.append(Integer.valueOf(rate)).append(
								this.activity.getString(R.string.youxibi))
						.toString());
			} else if (prod.pCard == GoodsListResponse.goodsLimit) {
				holder.title
						.setText(new StringBuilder(String.valueOf(
								prod.name.replaceAll("[^0-9，,]", "")))
								.append(
										this.activity.getString(R.string.boyabi))
								.toString());
				holder.badge.setImageResource(R.drawable.lanveria_coin);

				holder.price.setVisibility(View.GONE);
			}

			// Unlike the prop adapter, no trailing ".0" is stripped from this price.
			String price = String.valueOf(prod.price);
			holder.buyButton.setText(new StringBuilder().append("$")
					.append(price));

			// The label is read after setText, so the click listener receives the cleaned amount
			// plus its suffix.
			String iteName = "" + holder.title.getText();

			holder.buyButton.setOnTouchListener(TouchFeedback.getInstance());
			holder.buyButton.setOnClickListener(new RechargeClickListener(this,
					position, iteName));
		} else {
			// Hidden rows still take a position and are counted by getCount.
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
