/*
 * Receives quick-pay goods for push types 2 and 3 and shows a PushPayPopup2 built from the goods
 * and the push info. The popup goes through the manager's PopupListener when one is set, otherwise
 * it opens under POPUP_PUSH_PAY; failure is silent.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.solratro.PushPayPopup2;

import java.util.ArrayList;
import java.util.HashMap;

class QuickPayCallback implements GoodsLoadCallback {
	final PushPayManager manager;

	QuickPayCallback(PushPayManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onGoodsLoaded(ArrayList<GoodsItem> goodsList, HashMap<String, String> pushInfo) {
		// The stat is recorded and any open push-pay popup is removed even when the list comes
		// back empty, so an empty load still closes the previous popup.
		manager.reportShownCount();
		manager.context.removePopupId(PushPayManager.POPUP_PUSH_PAY);
		if (goodsList != null && goodsList.size() != 0) {
			PushPayPopup2 popup = new PushPayPopup2(manager.context, manager.pushType, goodsList, pushInfo);
			if (manager.listener != null) {
				manager.listener.showPopup(popup);
			} else {
				manager.context.openPopupWindow(PushPayManager.POPUP_PUSH_PAY, popup);
			}
		} else {
			if (LanveriaApp.getInstance().isTestMode()) {
				LanveriaApp.getInstance().showBanner(manager.context.getString(R.string.help_history_emp_hint));
			}
		}
	}
}
