package com.lanveria.pay;

import com.android.easy2pay.Easy2Pay;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.entity.market.prop.MarketActivityFb;

/**
 * E2P tiers paid through the Easy2Pay SDK instead of the SMS API: the server order id of the tier
 * is handed to the SDK, which sends the charge SMS itself.
 */
public class Easy2PayChipsView extends GameCoinPayment {

	public Easy2PayChipsView(LanveriaActivity context, int pageType) {
		super(context, pageType);
	}

	@Override
	public void startOrderRequest(int type, int simMode) {
		PayMentsManager manager = new PayMentsManager(context);
		manager.e2p = new Easy2Pay(context, "YOUR_MERCHANT_ID", "YOUR_SECRET_KEY", 60, true);
		if (context instanceof MarketActivityFb) {
			((MarketActivityFb) context).e2p = manager.e2p;
		}
		new PayRequestHelper(context).requestOrderPlain(userId, new PurchaseCallback(manager, price));
	}
}
