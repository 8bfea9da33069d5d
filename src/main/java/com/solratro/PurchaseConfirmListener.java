/*
 * Handles the ban-card purchase dialog. Result 0 buys goodsItem.pCardSecond through the popup's
 * PropManager, creating the manager first if needed, and PropBuyCallback handles the outcome. Any
 * other result id does nothing.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;
import com.lanveria.entity.market.prop.PropManager;

class PurchaseConfirmListener implements ClickCallback {

	final MarketLoadCallback around;

	PurchaseConfirmListener(MarketLoadCallback around) {
		this.around = around;
	}

	@Override
	public void onClick(int dialogId, int resultId) {
		if (resultId == 0) {
			if (around.popup.propManager == null) {
				around.popup.propManager = new PropManager(around.popup.roomActivity);
			}
			around.popup.propManager.buyCard(around.popup.goodsItem.pCardSecond,
					new PropBuyCallback(around.popup));
		}
	}

}
