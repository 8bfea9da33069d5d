/*
 * Confirms the purchase from the pay-confirmation popup that PayRecommendDialogListener opens. For
 * type 0 it reads the first pay type of the host's current pay item. For 86, 99 or 101 it sets the
 * host's exitMode to 1 and logs a stat record. It then buys the recommended goods and closes the
 * recommendation popup.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.dorraro.RoomActivity;

class RecommendPayConfirmListener implements ClickCallback {

	final PayRecommendDialogListener parent;

	RecommendPayConfirmListener(PayRecommendDialogListener payRecommendDialogListener) {
		this.parent = payRecommendDialogListener;

	}

	@Override
	public void onClick(int i, int type) {
		switch (type) {
		case 0:
			// Any host that is not a RoomActivity is cast to MarketActivityFb. This holds because
			// ShopRecommendPopUp opens the exit dialog only for those two host types. Room hosts
			// log under record 23009 and market hosts under 23004.
			if (parent.popup.activity instanceof RoomActivity) {
				switch (((RoomActivity)parent.popup.activity).roomNetwork.selectedPayItem.payTypes[0]) {
				case 86:
					((RoomActivity) parent.popup.activity).exitMode = 1;
					StatUploader
							.addTimedRecord(23009, false, "sms点确定次数=1");
					break;
				case 99:
					((RoomActivity) parent.popup.activity).exitMode = 1;
					StatUploader.addTimedRecord(23009, false, "e2p点确定=1");
					break;
				case 101:
					((RoomActivity) parent.popup.activity).exitMode = 1;
					StatUploader.addTimedRecord(23009, false,
							"fortumo的网页弹出的次数=1");
					break;
				default:
					break;
				}
			} else {
				switch (((MarketActivityFb)parent.popup.activity).pageController.quickPay
						.payTypes[0]) {
				case 86:
					((MarketActivityFb) parent.popup.activity).exitMode = 1;
					StatUploader
							.addTimedRecord(23004, false, "sms点确定次数=1");
					break;
				case 99:
					((MarketActivityFb) parent.popup.activity).exitMode = 1;
					StatUploader.addTimedRecord(23004, false, "e2p点确定=1");
					break;
				case 101:
					((MarketActivityFb) parent.popup.activity).exitMode = 1;
					StatUploader.addTimedRecord(23004, false,
							"fortumo的网页弹出的次数=1");
					break;
				default:
					break;
				}
			}

			// The purchase runs for every pay type. Other types only skip the exitMode change and
			// the stat record.
			parent.popup.payRecommendedGoods();
			parent.popup.close();
			break;
		default:
			break;
		}
	}
}
