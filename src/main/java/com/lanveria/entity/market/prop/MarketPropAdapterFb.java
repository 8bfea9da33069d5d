/*
 * List adapter for buying items: each row shows a product's name, price, HTML description and
 * icon, and can expand to show its details. The constructor picks two product ids, primaryType and
 * secondaryType, from the login method and CURRENT_SID. It also takes the first-recharge and
 * double-bonus flags from MessageManager and clears them there, so only the first adapter built
 * after a flag is set highlights the matching row. expandedPosition holds the single expanded row
 * and is read and written under the adapter's lock; getView reads it to choose the arrow and the
 * detail visibility. Row clicks go to PropItemSelectListener and PropBuyClickListener with the row
 * index.
 */
package com.lanveria.entity.market.prop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.php.pojo.GoodsItem;

import java.util.List;

/**
 * 购买道具列表的适配器
 */
public class MarketPropAdapterFb extends BaseAdapter {

	PropActivityFb activity;

	BitmapLoadListener mIconLoadListener;
	private int primaryType;
	int secondaryType;
	/**
	 * expandedPosition value for no expanded row; no real row index is negative, so it never
	 * matches in getView.
	 */
	public static final int NO_SELECTION = -1;
	private static final int PLACEHOLDER_ID = 22222;
	private static int sNextId = 0;
	PropManager pageController;
	private List<GoodsItem> products;
	private boolean firstRechargeBonus = false;
	private boolean doubleBonus = false;
	private int expandedPosition;

	public MarketPropAdapterFb(PropActivityFb activity,
			PropManager controller, List<GoodsItem> prods) {
		mIconLoadListener = new PropImageCallback(this);
		this.activity = activity;
		this.pageController = controller;
		this.products = prods;
		// For FB_TL both SID branches give primaryType 2, with secondaryType 14; for FANTI, SID
		// "79" gives 5/35 and any other SID gives 6/36. Any other login method leaves both at 0.
		if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
			if("79".equals(PHPCMDConstants.CURRENT_SID)){
				this.primaryType =2;
			} else {
			this.primaryType = 2;
			}
			this.secondaryType = 14;
		} else if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
			if("79".equals(PHPCMDConstants.CURRENT_SID)){
				this.primaryType = 5;
				this.secondaryType = 35;
			} else {
			this.primaryType = 6;
			this.secondaryType = 36;
			}
		}
		setExpandedPosition(NO_SELECTION);
		this.firstRechargeBonus = MessageManager.getInstance().isFirstRechargeBonus();
		this.doubleBonus = MessageManager.getInstance().isDoubleBonus();
		if (this.firstRechargeBonus) {
			MessageManager.getInstance().setFirstRechargeBonus(false);
		}
		if (this.doubleBonus) {
			MessageManager.getInstance().setDoubleBonus(false);
		}
	}

	/**
	 * Synchronized on the adapter, the same lock that getExpandedPosition uses.
	 */
	final synchronized void setExpandedPosition(int pos) {
		this.expandedPosition = pos;
	}

	final synchronized int getExpandedPosition() {
		return expandedPosition;
	}

	/**
	 * Returns null only when the whole list is null; an out-of-range index throws.
	 */
	public GoodsItem getProduct(int index) {
		return this.products == null ? null : this.products
				.get(index);
	}

	@Override
	public int getCount() {
		return this.products == null ? 0 : this.products.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		PropViewHolder holder;
		// New rows are inflated and their holder is stored in the tag; recycled rows reuse that
		// holder.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.market_prop_expand_item, null);
			holder = new PropViewHolder(this);
			holder.buyButton = (Button) view.findViewById(R.id.market_prop_arrow);
			holder.itemLayout = (RelativeLayout) view.findViewById(R.id.buy_layout);
			holder.countText = (TextView) view.findViewById(R.id.buy_price);
			holder.titleText = (TextView) view.findViewById(R.id.market_prop_name);
			holder.bottomLayout = (RelativeLayout) view.findViewById(R.id.market_prop_detail);
			holder.topLayout = (RelativeLayout) view.findViewById(R.id.market_prop_intro);
			holder.priceText = (TextView) view.findViewById(R.id.market_prop_desc);
			holder.iconView = (ImageView) view.findViewById(R.id.market_prop_icon_big);
			holder.checkView = (ImageView) view.findViewById(R.id.market_prop_icon);
			view.setTag(holder);
		} else {
			holder = (PropViewHolder) view.getTag();
		}

		GoodsItem prod = getProduct(i);
		// A first-recharge match takes priority over a double-bonus match; every other row is set
		// to transparent explicitly, so a recycled highlighted view is cleared.
		if (this.firstRechargeBonus && prod.pid == this.primaryType) {
			holder.topLayout.setBackgroundColor(Color.YELLOW);
		} else if (this.doubleBonus && prod.pid == this.secondaryType) {
			holder.topLayout.setBackgroundColor(Color.YELLOW);
		} else {
			holder.topLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		holder.titleText.setText(prod.name);
		// Strips a trailing ".0" from the printed price, so a price printed as 30.0 shows "30",
		// while 30.5 stays unchanged.
		holder.countText.setText(new StringBuilder(String.valueOf(prod.price)).toString().replaceAll("\\.0$", ""));
		holder.priceText.setText(Html.fromHtml(prod.description));
		
		// One listener bound to the row index serves both the header and the arrow button;
		// listeners are rebuilt on every bind, so a recycled view points at its current row.
		PropItemSelectListener listener = new PropItemSelectListener(this, i);
		holder.topLayout.setOnClickListener(listener);
		holder.checkView.setOnTouchListener(TouchFeedback.getInstance());
		holder.buyButton.setOnClickListener(listener);
		holder.buyButton.setOnTouchListener(TouchFeedback.getInstance());
		
		// A cached bitmap is shown at once; otherwise both image views show the default image, and
		// the async result goes to PropImageCallback.
		Bitmap icon = Prefs.loadBitmapAsync(prod.image,
				mIconLoadListener);
		if (icon != null) {
			holder.checkView.setImageBitmap(icon);
			holder.iconView.setImageBitmap(icon);
		} else {
			holder.checkView.setImageResource(R.drawable.lanveria_moren);
			holder.iconView.setImageResource(R.drawable.lanveria_moren);
		}
		
		// Only the row equal to expandedPosition shows the down arrow and the detail panel.
		int state = getExpandedPosition();
		if (state == i) {
			holder.buyButton.setBackgroundResource(R.drawable.prop_down);
			holder.bottomLayout.setVisibility(View.VISIBLE);
		} else {
			holder.buyButton.setBackgroundResource(R.drawable.prop_right);
			holder.bottomLayout.setVisibility(View.GONE);
		}
		
		holder.itemLayout.setOnTouchListener(TouchFeedback.getInstance());
		holder.itemLayout.setOnClickListener(new PropBuyClickListener(this, i));
		return view;
	}

	public boolean isFirstRechargeBonus() {
		return firstRechargeBonus;
	}

	public boolean isDoubleBonus() {
		return doubleBonus;
	}

	// 未找到时返回1
	public int findPrimaryIndex() {
		// Scans from the start and returns the first row whose pid equals primaryType; unlike
		// getCount, it needs products to be non-null.
		int i;
		for (i = 0; i < this.products.size(); ++i)
			if (this.products.get(i).pid == primaryType)
				return i;
		return 1;
	}

	// 未找到时返回1
	public int findSecondaryIndex() {
		// Same scan as findPrimaryIndex, matching secondaryType; products must be non-null.
		int i;
		for (i = 0; i < this.products.size(); ++i)
			if (this.products.get(i).pid == secondaryType)
				return i;
		return 1;
	}
}
