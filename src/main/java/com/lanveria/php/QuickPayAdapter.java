/*
 * Receives the loaded goods list, sets its first item as the quick-pay channel in PayManager, then
 * runs the first SuccessCallback. An empty list or onFailed does nothing, so no callback runs in
 * those cases.
 */
package com.lanveria.php;

import com.lanveria.message.PayManager;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

class QuickPayAdapter implements GoodsLoadCallback {
	
	private final SuccessCallback[] successCallbacks;
	
	QuickPayAdapter( SuccessCallback[] successCallbacks ) {
		this.successCallbacks = successCallbacks;
		
	}
	
	@Override
	public void onGoodsLoaded( ArrayList<GoodsItem> goodsList, HashMap<String, String> jsonData ) {
		if (goodsList.size() > 0) {
			PayManager.getInstance().setQuickPayChannel(goodsList.get(0));
			
			if (successCallbacks != null && successCallbacks.length > 0 ) {
				successCallbacks[0].onSuccess();
			}
		}
	}
	
	@Override
	public void onFailed() {
		
	}
	
}
