/*
 * Binds the current list of goods to rows that show an icon, a name and a buy button labelled with
 * the price. Rows are rebuilt whenever the app's orientation differs from the one they were
 * inflated for. Chip icons load asynchronously through AdapterIconListener, which calls
 * notifyDataSetChanged to redraw once a bitmap arrives. Each buy button gets a
 * PurchaseClickListener bound to its row position.
 */
package com.lanveria.entity.market.fetnet;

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

import java.util.List;

public class FetNetAdapter extends BaseAdapter {
   
	LanveriaActivity activity;
	private List<GoodsItem> chips;
    ChipDataProvider provider;
	/**
	 * Orientation the cached row views were built for; -1 makes the first getView record the
	 * current one.
	 */
	int cachedVersion = -1;
    BitmapLoadListener mIconLoadListener = new AdapterIconListener(this);
    
	public FetNetAdapter(LanveriaActivity context, ChipListView marketPage,
			List<GoodsItem> chips) {
		super();
		this.activity = context;
		this.chips = chips;
		this.provider=marketPage.provider;
	}

	/**
	 * Fails if the position lies outside the current list or the list is null.
	 */
	public GoodsItem getChip(int position) {
		return chips.get(position);
	}

	@Override
	public int getCount() {
		if (chips != null) {
			return chips.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return getChip(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// a changed orientation invalidates recycled views
		if(cachedVersion!=LanveriaApp.getInstance().getOrientation()){
            cachedVersion = LanveriaApp.getInstance().getOrientation();
            convertView=null;
        }
		// A recycled row built under another orientation is also discarded and inflated again.
		if (convertView == null||((ItemHolder)convertView.getTag()).state!=cachedVersion) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.market_game_chips_item, null);
			holder = new ItemHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.market_item_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.market_item_name);
			holder.goodIcon = (ImageView) convertView
					.findViewById(R.id.good_icon);
			holder.descText = (TextView) convertView
					.findViewById(R.id.market_item_desc);
			holder.buyButton = (Button) convertView
					.findViewById(R.id.market_item_purchase);
			
	        holder.state = cachedVersion;

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		GoodsItem chip = getChip(position);

		// pCard 0 is a chip: the cached bitmap shows if present, otherwise the placeholder stays
		// until the listener triggers a redraw. goodsLimit is a coin and uses the fixed coin
		// drawable.
		if (chip.pCard == 0) {
			Bitmap bitmap = Prefs.loadBitmapAsync(chip.image, mIconLoadListener);
			if (bitmap != null) {
				holder.icon.setImageBitmap(bitmap);
			} else {
				holder.icon.setImageResource(R.drawable.lanveria_moren);
			}
		} else if (chip.pCard == GoodsListResponse.goodsLimit) {
			holder.icon.setImageResource(R.drawable.lanveria_coin);
		}

		holder.descText.setVisibility(View.GONE);
		holder.nameText.setText(chip.name);
		// A price of 200.0f becomes "200.0", which is used both as the button text and as the
		// price handed to the purchase flow.
		String price = String.valueOf(chip.price);
		holder.buyButton.setText(new StringBuilder().append(price).toString());
		holder.buyButton.setOnTouchListener(TouchFeedback.getInstance());
		// A new listener is made on every bind, so a recycled row always carries its current
		// position.
		holder.buyButton.setOnClickListener(new PurchaseClickListener(this, position, price));

		return convertView;
	}

	/**
	 * A null list is allowed and shows no rows.
	 */
	public void setChips(List<GoodsItem> chips) {
		this.chips = chips;
		this.notifyDataSetChanged();
	}
}
