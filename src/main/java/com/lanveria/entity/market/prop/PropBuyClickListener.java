package com.lanveria.entity.market.prop;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.php.pojo.GoodsItem;

/**
 * Buy-button handler for one list row. Rapid repeat taps are dropped. Otherwise it looks up the
 * goods item at its fixed position, records a stat, and asks the page controller to buy the item's
 * pCardSecond, with a PurchaseResultCallback to show the outcome.
 */
class PropBuyClickListener implements View.OnClickListener {
	final MarketPropAdapterFb adapter;
	private final int position;
	PropBuyClickListener(MarketPropAdapterFb adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	/**
	 * 购买道具.
	 */
	@Override
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			GoodsItem item = adapter.getProduct(position);

			// Items whose pid equals the adapter's secondaryType cannot be bought here, and no
			// stat is recorded for them.
			if (item.pid == adapter.secondaryType) return;

			StatUploader.addTimedRecord(18069,
					false, "发起购买道具次数=1");

			adapter.pageController.buyCard(item.pCardSecond, new PurchaseResultCallback(adapter));
		}
	}
	
	
}
