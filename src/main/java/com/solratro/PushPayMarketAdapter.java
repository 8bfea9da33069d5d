/*
 * Builds goods-grid rows from popup.pushItems. Each row shows an icon, an optional badge image,
 * the name, and a buy button labelled with the formatted first price. Rows are recycled through
 * PushPayMarketViewHolder tags, and images come from Prefs.loadBitmapAsync. When an image arrives
 * later, MarketIconLoadListener calls notifyDataSetChanged so getView binds the row again. Each
 * bind attaches a new MarketBuyClickListener, so a recycled button pays for the item now shown in
 * its row.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.pushpay.PushGoods;

/**
 * 市场下推支付的适配器
 * 
 */
class PushPayMarketAdapter extends BaseAdapter {
	final PushPayPopup popup;
	/**
	 * One listener serves every row and both images, because all it does is refresh the whole
	 * grid.
	 */
	BitmapLoadListener mIconLoadListener = new MarketIconLoadListener(this);
	private Context context;
	LayoutInflater inflater;

	public PushPayMarketAdapter(PushPayPopup popup_, Context context) {
		this.popup = popup_;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// -1 is returned when pushItems cannot be read, for example when it is null.
		int count = -1;
		try {
			count = popup.pushItems.size();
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
		PushPayMarketViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pushpaymarket_child, null);
			holder = new PushPayMarketViewHolder(popup);
			holder.icon = (ImageView) convertView.findViewById(R.id.marketbuy_icon);
			holder.cheapIcon = (ImageView) convertView.findViewById(R.id.cheapimg);
			holder.tipView = (TextView) convertView.findViewById(R.id.marketbuy_tip1);
			holder.buyButton = (Button) convertView.findViewById(R.id.marketbuy_btn);
			convertView.setTag(holder);
		} else {
			holder = (PushPayMarketViewHolder) convertView.getTag();
		}

		// ------------------ 赋值、绑定事件 start
		PushGoods item = popup.pushItems.get(position);
		final String backupCoin = item.imageUrl;
		// Until the image is ready the coin drawable fills the slot; the listener's refresh binds
		// the row again.
		Bitmap img = Prefs.loadBitmapAsync(backupCoin, this.mIconLoadListener);
		if (img != null) {
			holder.icon.setImageBitmap(img);
		} else {
			holder.icon.setImageResource(R.drawable.small_coin);
		}

		Bitmap cheapImg = Prefs.loadBitmapAsync(item.logo, mIconLoadListener);
		// Clearing to null removes any badge left over from the item this reused view showed
		// before.
		if (cheapImg == null) {
			holder.cheapIcon.setImageBitmap(null);
		} else {
			holder.cheapIcon.setImageBitmap(cheapImg);
		}

		holder.tipView.setText(item.name);

		// Only the first price and first type id are used, so both arrays must have at least one
		// entry.
		String strPrice = item.prices[0];
		holder.buyButton.setText(QuickPayUtils.formatPrice(item.typeIds[0], strPrice));
		// The raw price string, not the formatted label, is passed on and reaches pay as its
		// currency argument.
		holder.buyButton.setOnClickListener(new MarketBuyClickListener(this, item, strPrice));
		// ------------------ 赋值、绑定事件 end

		return convertView;
	}
}
