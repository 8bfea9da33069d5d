/*
 * Holds the activity context and starts two gift-pack lookups: loading goods of type 2 through
 * QuickPayUtils with the caller's callback, and launching FirstPayEntranceTask, which writes its
 * result into MessageManager.
 */
package com.lanveria.giftpacks;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.lanveria.quickpay.QuickPayUtils;

import java.util.TreeMap;

public class GiftPackManager {

	private LanveriaActivity context;

	public GiftPackManager(LanveriaActivity context) {
		this.context = context;
	}

	// 从支付平台拿取礼包数据
	public void purchase(GoodsLoadCallback callback) {
		TreeMap<String, Object> jSONObject = new TreeMap<String, Object>();
		jSONObject.put("type", 2); // 礼包类
		QuickPayUtils.loadGoods(context, jSONObject, callback, false);
	}

	/**
	 * 加载入口
	 */
	public void fetchFirstPayEntrance() {
		TipsTaskLauncher.executeWithTips(context, "", false, new FirstPayEntranceTask(this));
	}

}
