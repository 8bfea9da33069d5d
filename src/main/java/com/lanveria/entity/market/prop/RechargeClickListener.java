/*
 * Starts a checkout purchase for one recharge row of MarketRechargeAdapter, after logging which
 * screen the click came from. Each listener is bound to a fixed row position and display name. A
 * click resolves the goods item, builds the request parameters and passes them to the adapter's
 * checkoutUtil.
 */
package com.lanveria.entity.market.prop;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.php.pojo.GoodsItem;
import com.dorraro.RoomActivity;

import java.util.TreeMap;

class RechargeClickListener implements View.OnClickListener {
	private final int position;
	private final String name;
	final MarketRechargeAdapter adapter;

	RechargeClickListener(final MarketRechargeAdapter adapter, int pos, String n) {
		this.adapter = adapter;
		this.position = pos;
		this.name = n;
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped before any state or statistics change.
		if (BusyChecker.isRapidClick()) {
			return;
		}

		if (adapter.activity instanceof RoomActivity) {
			if (adapter.activity.getPopupWindow(168) != null) {
				adapter.activity.getPopupWindow(168).close();
			}
			// The pay source is 1 from a room, where popup 168 is first closed if it is open, and
			// 2 from anywhere else.
			MessageManager.getInstance().setPaySource(1);
			StatUploader.endTimedRecord(11083, false);
		} else {
			MessageManager.getInstance().setPaySource(2);
			StatUploader.endTimedRecord(11081, false);
		}

		if (adapter.activity instanceof MarketActivityFb) {// 储值中心-checkout点击购买=1
			StatUploader
					.addTimedRecord(18067, false, "储值中心-checkout点击购买=1");
		} else if (adapter.activity instanceof RoomActivity) {// 房间内-房间checkout点击购买=1
			StatUploader
					.addTimedRecord(18067, false, "房间内-房间checkout点击购买=1");
		}

		// 统计发起支付的次数
		StatUploader.addTimedRecord(18069, false,
				"支付方式=googleplay#发起支付的次数=1");

		GoodsItem goods = adapter.getProduct(position);
		float thbMoney = goods.price;// 购买金额（THB）
		if (goods.pCard == 0) {
			StatUploader.addTimedRecord(23007, false,
					"checkout商品点击=" + goods.price + "THB游戏币");
		} else {
			StatUploader.addTimedRecord(23007, false,
					"checkout商品点击=" + goods.price + "THB博雅币");
		}

		TreeMap<String, Object> paramsMap = new TreeMap<String, Object>();
		paramsMap.put("sitemid", MessageManager.getInstance().getSitemid());
		// The product id for type 2 serves both as the request id and as the id string passed to
		// startCheckout.
		paramsMap.put("id", goods.pidByType.get(2));

		// The label joins the name and the price; for example, name chips with price 35.0 gives
		// 房间内_checkout_chips_P35.0.
		adapter.checkoutUtil.startCheckout(paramsMap, goods.pidByType.get(2) + "",
				thbMoney + "", "房间内_checkout_" + name + "_P" + thbMoney);
	}
}
