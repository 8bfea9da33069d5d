/*
 * Callback for the purchase confirmation dialog. A which of 0 reports a buy, starts payment and
 * closes the popup. A which of 1 only reports a cancel. Any other which, and the number argument,
 * are ignored.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;
import com.lanveria.pay.PayMentsManager;

/**
 * 购买点击监听
 * 
 *
 */
class PayConfirmListener implements ClickCallback {
	private final int itemIndex;
	private final String payExtra;
	private final PayMentsManager payManager;
	final FirstPayGiftClickListener holder;

	PayConfirmListener(FirstPayGiftClickListener holder,
			PayMentsManager payManager, int itemIndex, String payExtra) {
		this.holder = holder;
		this.payManager = payManager;
		this.itemIndex = itemIndex;
		this.payExtra = payExtra;
	}

	@Override
	public void onClick(int number, int which) {
		switch (which) {
		case 0:
			holder.popup.reportBuyClick();
			// The product id is looked up in pidByType with the same item index, and price is
			// turned into a String by concatenation.
			payManager.pay(itemIndex, holder.popup.payItem.pidByType.get(itemIndex),
					holder.popup.payItem.name, holder.popup.payItem.price + "",
					payExtra);
			holder.popup.close();
			break;
		case 1:
			holder.popup.reportCancelBuyClick();
			break;
		}
	}
}
