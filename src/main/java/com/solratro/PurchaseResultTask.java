/*
 * Handles an Easy2Pay purchase result as an app message. Code 200 records an analytics event that
 * includes the price, shows the success banner and reloads the market; any other code shows the
 * returned description.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class PurchaseResultTask extends AppMessage {

	final Easy2PaySmsPopupWindow outer;
	PurchaseResultTask(final  Easy2PaySmsPopupWindow easy2PaySmsPopupWindow, int what, Object object,
			int purchaseCode, String note) {
		super(what, object);
		outer = easy2PaySmsPopupWindow;
		this.purchaseCode = purchaseCode;
		description = note;
	}
	
	private final int purchaseCode;
	private final String description;

	public void onMsg(int what, Object object) {
		
		switch (purchaseCode) {
		//交易成功
		case 200:
			// The event label embeds the popup's current price followed by THB.
			com.umeng.analytics.b.n(outer.roomActivity,
					"\u623f\u95f4\u5185\u5546\u57ceE2P\u652f\u4ed8\u6210\u529f",
					"\u623f\u95f4\u5185\u5546\u57ceE2P"
							+ outer.price + "THB\u6210\u529f");
			LanveriaApp.getInstance().showBanner(outer.roomActivity.getString(R.string.pay_success));
			outer.payment.loadMarket(new PurchaseResultCallback(this),true);
			break;
		//交易失败
		default:
			LanveriaApp.getInstance().showBanner(description);
			break;
		}
	}

	

}
