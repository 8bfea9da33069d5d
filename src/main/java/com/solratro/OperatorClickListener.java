/*
 * Turns a tap on one of the two operator buttons into a payment channel code. It either hands that
 * code to the popup's callback or submits a coin order with it, then closes the popup.
 */
package com.solratro;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanveria.pay.GameCoinPayment;

class  OperatorClickListener implements OnClickListener {

	final OperatorSelectPopupWindow outer;
	OperatorClickListener(OperatorSelectPopupWindow operatorSelectPopupWindow) {
		outer = operatorSelectPopupWindow;
	}

	public void onClick(View v) {
		// Flag 1 maps the first button to 2 and the second to 3; flag 2 maps them to 4 and 5. For
		// example, SIM text containing "BE LOCKED" opens flag 1, and a tap on the second button
		// then submits code 3. Any other flag submits nothing but still closes the popup.
		if (outer.Flag == 1) {
			if (v.equals(outer.maxisButton)) {
				if (outer.payCallback != null) {
					outer.payCallback.onLoaded(2);
				} else {
					GameCoinPayment.submitCoinOrderDetailed(
							1001, outer.context, outer.payment, 2, outer.price,
							outer.amountText, outer.itemCode, outer.extraInfo);
				}
			} else if (v.equals(outer.celcomButton)) {
				if (outer.payCallback != null) {
					outer.payCallback.onLoaded(3);
				} else {
					GameCoinPayment.submitCoinOrderDetailed(
							1001, outer.context, outer.payment, 3, outer.price,
							outer.amountText, outer.itemCode, outer.extraInfo);
				}
			}
		} else if (outer.Flag == 2) {
			if (v.equals(outer.maxisButton)) {
				if (outer.payCallback != null) {
					outer.payCallback.onLoaded(4);
				} else {
					GameCoinPayment.submitCoinOrderDetailed(
							1001, outer.context, outer.payment, 4, outer.price,
							outer.amountText, outer.itemCode, outer.extraInfo);
				}
			} else if (v.equals(outer.celcomButton)) {
				if (outer.payCallback != null) {
					outer.payCallback.onLoaded(5);
				} else {
					GameCoinPayment.submitCoinOrderDetailed(
							1001, outer.context, outer.payment, 5, outer.price,
							outer.amountText, outer.itemCode, outer.extraInfo);
				}
			}
		}
		outer.close();
	}
}
