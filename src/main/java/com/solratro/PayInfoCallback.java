/*
 * Takes the goods list the manager loads for the popup, copies the first item into the popup's pay
 * fields, records a stat for its pay type under the room or hall id, then shows the buy row. A
 * failed or empty load leaves the pay fields at their defaults.
 */
package com.solratro;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.HashMap;

class PayInfoCallback implements GoodsLoadCallback {
	final BankruptPopup popup;

	PayInfoCallback(BankruptPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onGoodsLoaded(ArrayList<GoodsItem> arraylist,
			HashMap<String, String> hashmap) {
		if (arraylist != null && arraylist.size() > 0) {
			popup.payItem = arraylist.get(0);
			popup.itemName = popup.payItem.name;
			popup.coinImageUrl = popup.payItem.image;
			// Without pay types, payType stays 0 and payCode stays empty, so the buy button will
			// not pay.
			if (popup.payItem.payTypes.length > 0) {
				popup.payType = popup.payItem.payTypes[0];
				// A missing pid for that type appends "null", which still gives a non-empty
				// payCode.
				popup.payCode = (new StringBuilder()).append(
						popup.payItem.pidByType.get(Integer
								.valueOf(popup.payItem.payTypes[0]))).toString(); // 计费点
			}
			popup.priceText = (new StringBuilder()).append(popup.payItem.price).toString();

			if (popup.mActivity instanceof RoomActivity) {
				if (popup.payType == 99)
					StatUploader.addTimedRecord(23014, false, "E2P商品出现次数=1");
				else if (popup.payType == 2)
					StatUploader.addTimedRecord(23014, false, "checkout商品出现次数=1");
			} else if (popup.mActivity instanceof HallActivity) {
				if (popup.payType == 99)
					StatUploader.addTimedRecord(23015, false, "E2P商品出现次数=1");
				else if (popup.payType == 2)
					StatUploader.addTimedRecord(23015, false, "checkout商品出现次数=1");
			}

			popup.showItem();
		}
	}
}
