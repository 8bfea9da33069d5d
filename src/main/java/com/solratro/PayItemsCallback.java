/*
 * Receives the goods list for a TigerRechargePopup and copies the first item's data into the
 * popup's fields. Those fields are what refreshView and the popup's onClick read. An empty or null
 * list, or a failed load, closes the popup instead.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.lanveria.quickpay.QuickPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

class PayItemsCallback implements GoodsLoadCallback{

	final TigerRechargePopup outerPopup;
	PayItemsCallback(TigerRechargePopup outerPopup){
		this.outerPopup = outerPopup;
	}
	public void onGoodsLoaded(ArrayList<GoodsItem> items,HashMap<String, String> map) {
		if (items != null && items.size() > 0) {
			outerPopup.selectedPayItem = items.get(0);
			outerPopup.itemName = outerPopup.selectedPayItem.name;
			outerPopup.iconUrl = outerPopup.selectedPayItem.image;

			// The "more pay" link is only shown when the item offers more than one pay type. Its
			// visibility is never set back to hidden here.
			if (outerPopup.selectedPayItem.payTypes.length > 1) {
				outerPopup.morePayView.setVisibility(View.VISIBLE);
			}

			// The first pay type becomes the default. If payTypes is empty, payType, payAmount and
			// the labels keep their earlier values; payAmount is initially "", which later stops
			// onClick from paying.
			if (outerPopup.selectedPayItem.payTypes.length > 0) {
				outerPopup.payType =  outerPopup.selectedPayItem.payTypes[0];
				outerPopup.payMethodName = QuickPayUtils.getPayTypeLabel(outerPopup.payType);
				outerPopup.discountText = QuickPayUtils.formatPrice(outerPopup.payType, outerPopup.selectedPayItem.price+"");
				// payAmount holds the id mapped to the chosen pay type, turned into text.
				outerPopup.payAmount = outerPopup.selectedPayItem.pidByType.get(outerPopup.selectedPayItem.payTypes[0])+"";
			}
			
			// For pay type 99 the price is cut to a whole number, so a price of 4.99 gives "4".
			// Other types keep the full decimal text.
			if (outerPopup.payType == 99) {
				outerPopup.quantity = (int)outerPopup.selectedPayItem.price+"";
			} else {
				outerPopup.quantity = outerPopup.selectedPayItem.price+"";
			}
			
			// Records that the item was shown, under a stat id picked from rechargeType, and only
			// for pay types 99 and 2.
			if (outerPopup.rechargeType == TigerRechargePopup.TYPE_ROOM_SHOP) {
				if (outerPopup.payType == 99) {
					StatUploader.addTimedRecord(18001, false, "E2P商品出现次数=1");
				} else if (outerPopup.payType == 2) {
					StatUploader.addTimedRecord(18001, false, "checkout商品出现次数=1");
				}
			} else if (outerPopup.rechargeType == TigerRechargePopup.TYPE_CHIP_INSUFFICIENT) {
				if (outerPopup.payType == 99) {
					StatUploader.addTimedRecord(180100, false, "E2P商品出现次数=1");
				} else if (outerPopup.payType == 2) {
					StatUploader.addTimedRecord(180100, false, "checkout商品出现次数=1");
				}
			} else if (outerPopup.rechargeType == TigerRechargePopup.TYPE_TAOTIE_INSUFFICIENT) {
				if (outerPopup.payType == 99) {
					StatUploader.addTimedRecord(180101, false, "E2P商品出现次数=1");
				} else if (outerPopup.payType == 2) {
					StatUploader.addTimedRecord(180101, false, "checkout商品出现次数=1");
				}
			}
			
			// All fields must be set before this call, because refreshView reads itemName,
			// discountText and iconUrl.
			outerPopup.refreshView();
		} else {
			outerPopup.close();
		}
	}

	public void onFailed() {
		outerPopup.close();
	}
}
