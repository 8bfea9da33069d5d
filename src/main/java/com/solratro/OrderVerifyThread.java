/*
 * Re-verifies each locally stored purchase order with the server on a worker thread. Each record's
 * data is Base64-encoded and posted with its remark as the signature. A RET of 0 deletes the
 * record and reports success; any other outcome keeps it and reports an error. Reports reach the
 * popup's handler as what=2 text messages, and a final what=1 closes the popup.
 */
package com.solratro;

import android.util.Base64;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.UserOrderRecord;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderVerifyThread extends Thread {

	final SubmitClickListener around;

	OrderVerifyThread(SubmitClickListener submitClickListener) {
		around = submitClickListener;
	}

	@Override
	public void run() {
		GameDataStore gameDatastore = new GameDataStore();
		// The records are reread here, so orders saved after the popup opened are included too.
		List<UserOrderRecord> list = gameDatastore.getUserOrders();
		AppLog.logDebugTag("CDH", "Order number:" + list.size());
		for (UserOrderRecord ord : list) {
			AppLog.logDebugTag("CDH", "Order bid " + ord.timestamp);
			AppLog.logDebugTag("CDH", "Order data " + ord.data);
			AppLog.logDebugTag("CDH", "Order signature " + ord.remark);
			// A fresh request and result per order keep one order's response from leaking into the
			// next.
			PhpResult result = new PhpResult();
			PhpRequest request = new PhpRequest();
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			params.put("signedData",
					Base64.encodeToString(ord.data.getBytes(), Base64.DEFAULT));
			params.put("signature", ord.remark);
			// A blocking call with a 15000 timeout, so orders are verified one at a time on this
			// thread.
			request.postUrl(MarketUrls.CHECKOUT_PAY_ORDER_URL, result, params, 15000);
			if (result.resultCode == 0) {
				try {
					AppLog.logDebugTag("CDH", "PHP verifyPurchase json:"
							+ result.json);
					JSONObject response = result.json;
					int retCode = response.getInt("RET");
					if (retCode == 0) {
						AppLog.logDebugTag("CDH", "Order Success");
						// Only a RET of 0 removes the record; any failed order stays stored for
						// the next submit.
						gameDatastore.deleteUserOrder(ord);
						around.popup.mHandler.sendMessage(around.popup.mHandler
								.obtainMessage(
										2,
										around.popup.activity
												.getString(R.string.manual_order_success)));
					} else {
						AppLog.logDebugTag("CDH", "Order fail " + retCode);
						around.popup.mHandler.sendMessage(around.popup.mHandler
								.obtainMessage(
										2,
										around.popup.activity
												.getString(R.string.manual_order_err)));
					}
				} catch (JSONException e) {
					// A missing or non-integer RET lands here, and the record is kept.
					AppLog.logDebugTag("CDH", "Order Error");
					around.popup.mHandler.sendMessage(around.popup.mHandler
							.obtainMessage(2, around.popup.activity
									.getString(R.string.manual_order_err)));
					e.printStackTrace();
				}
			} else {
				AppLog.logDebugTag("CDH", "Order code " + result.resultCode);
				around.popup.mHandler.sendMessage(around.popup.mHandler
						.obtainMessage(2, around.popup.activity
								.getString(R.string.manual_order_err)));
			}
		}

		// Sent after the loop even when no orders exist, so an empty store just closes the popup.
		around.popup.mHandler.sendEmptyMessage(1);
	}
}
