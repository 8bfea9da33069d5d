/*
 * Starts an in-room shop quick payment from the first loaded goods item, using that item's first
 * pay type. Before paying, it sets a shared log tag and message info.
 */
package com.dorraro;

import com.lanveria.common.upload.UploadConfig;
import com.lanveria.message.MessageManager;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.lanveria.quickpay.QuickPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

class ShopQuickPayCallback implements GoodsLoadCallback {
	final RoomActivity activity;

	ShopQuickPayCallback(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGoodsLoaded(ArrayList<GoodsItem> goodsList,
			HashMap<String, String> allPayTypes) {
		// A null or empty list starts no payment, the same as the empty onFailed.
		if (goodsList != null && goodsList.size() > 0) {
			GoodsItem item = goodsList.get(0); // 只取第1个商品信息
			String goodName = item.name;
			// If the item has no pay types, both stay 0 and are still passed to payWithType.
			int payMethodNum = 0;
			int pid = 0;
			// 选取第一支付
			if (item.payTypes.length > 0) {
				payMethodNum = item.payTypes[0];
				MessageManager.getInstance().info = "房间内商城快捷支付";
				UploadConfig.tag = "房间内"
						+ "_" + "商城快捷" + "_"
						+ goodName + "_"
						+ QuickPayUtils.getPayTypeLabel(payMethodNum);
				pid = item.pidByType.get(item.payTypes[0]);
			}
			// Appending "" turns the item's pid into a string.
			QuickPayUtils.payWithType(activity, payMethodNum, pid, "", item.pid
					+ "", "");
			return;
		}
	}

	@Override
	public void onFailed() {
	}
}
