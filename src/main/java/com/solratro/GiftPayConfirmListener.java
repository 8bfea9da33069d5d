/*
 * Handles the confirmation step of a ShopItemPopupWindow purchase. Click 0 reports the buy, pays
 * with the stored pay type and closes the window. Click 1 only reports the cancel and leaves the
 * window open.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;
import com.lanveria.pay.PayMentsManager;

/**
 * 购买确认点击
 *
 */
class GiftPayConfirmListener implements ClickCallback{
	final ShopItemPopupWindow owner;
	
	private final PayMentsManager payManager;
	private final int  payIndex;
	
	GiftPayConfirmListener(ShopItemPopupWindow popupwindow,PayMentsManager mgr,int idx) {
		super();
		owner = popupwindow;		
		payManager=mgr;
		payIndex=idx;
	}

	@Override
	public void onClick(int popupId, int clickId) {
		switch(clickId){
		case 0:
			// This runs before pay so that entryTag and the pay flag are set for this purchase.
			owner.countBuyClick();
			payManager.pay(
					payIndex, owner.giftInfo.pidByType.get(payIndex),owner.giftInfo.name,owner.giftInfo.price+"", owner.entryTag);
			if (owner.fromRoom && owner.roomCallback != null) {
				owner.roomCallback.onPopupSkip();
			}
			owner.close();
			break;
		case 1:
			owner.countCancelClick();
			break;
		}
	}
}
