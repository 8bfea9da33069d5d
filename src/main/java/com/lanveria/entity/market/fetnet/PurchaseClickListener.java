/*
 * Handles a buy button press by asking the user to confirm the purchase of the row's item; the
 * confirmation goes to PurchaseConfirmListener.
 */
package com.lanveria.entity.market.fetnet;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.php.pojo.GoodsItem;
import com.solratro.StandardSmallPopup;

import java.util.TreeMap;

class PurchaseClickListener implements View.OnClickListener {
    
	final FetNetAdapter adapter;
	private final int position;
	private final String price;

	PurchaseClickListener(FetNetAdapter _adapter, int _position, String _price) {
		this.adapter = _adapter;
		this.position = _position;
		this.price = _price;
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are ignored, so no second dialog opens.
		if (!BusyChecker.isRapidClick()) {
			StatUploader.addTimedRecord(18069, false, "支付方式=远传电信#发起支付的次数=1");
			// Reads the adapter's list at click time, so it picks whatever item now sits at this
			// position.
			GoodsItem curItem =adapter.getChip(position);
	        TreeMap<String, ? extends Object> paramMap = new TreeMap<String, Object>();
            // Key 56 holds the id that buildChips stored; SparseIntArray returns 0 for a missing
            // key, and BuyChipTask sends no order for goodId 0.
            int goodId = curItem.pidByType.get(56);
            ((TreeMap<String, Object>) paramMap).put("sitemid", MessageManager.getInstance().getSitemid());
            ((TreeMap<String, Object>) paramMap).put("", Integer.valueOf(goodId));
	        StandardSmallPopup dialog=new StandardSmallPopup(adapter.activity,
		            3,adapter.activity.getString(R.string.sure_buy) + curItem.name + "",
		            new PurchaseConfirmListener(this, goodId, curItem, price));
	        adapter.activity.openPopupWindow(111111,dialog);
		}
	}
}
