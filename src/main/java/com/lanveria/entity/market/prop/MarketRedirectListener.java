/*
 * Handles the confirm button (value 0) of the popup that PurchaseResultCallback shows when the
 * purchase flag is -1. It clears MessageManager's jumpTarget, turns on auto-refresh and sets the
 * static market tab to 1. It then starts MarketActivityFb and finishes the current activity.
 */
package com.lanveria.entity.market.prop;

import android.content.Intent;

import com.lanveria.common.ClickCallback;
import com.lanveria.message.MessageManager;

class MarketRedirectListener implements ClickCallback {
	final PurchaseResultCallback parent;
	MarketRedirectListener(PurchaseResultCallback cb) {
		parent = cb;
	}
	
	@Override
	public void onClick(int mID, int value) {
		switch (value) {
		case 0:
			MessageManager.getInstance().jumpTarget = "";
			Intent intent = new Intent(parent.adapter.activity,MarketActivityFb.class);
			MessageManager.getInstance().setAutoRefresh(true);
			MarketActivityFb.currentTab = 1;
			parent.adapter.activity.startActivity(intent);
			parent.adapter.activity.finish();
			break;

		default:
			break;
		}
	}
}
