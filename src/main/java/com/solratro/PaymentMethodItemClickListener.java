/*
 * Updates the PayMethodPopup selection when a payment method row is tapped.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.common.utils.NumberUtil;

class PaymentMethodItemClickListener implements AdapterView.OnItemClickListener {
	final PayMethodPopup popup;

	PaymentMethodItemClickListener(PayMethodPopup paymentMethodsPopup) {
		this.popup = paymentMethodsPopup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int key = 0;
		// A non-empty channelIds maps the row position to a key. Otherwise the position indexes
		// the keys of methodLabels.
		if (popup.channelIds != null && popup.channelIds.length > 0) {
			key = popup.channelIds[position];
		} else {
			key = popup.methodLabels.keyAt(position);
		}
		// The text before the first '#' in the label is the method id; e.g. "12#Card" gives 12.
		// The adapter is refreshed only when the selection actually changes.
		int methodId = NumberUtil
				.getInt((String) popup.methodLabels.get(key).split("#")[0]);
		if (popup.selectedMethodId != methodId) {
			popup.selectedMethodId = methodId;
			popup.selectedPayType = key;
			popup.adapter.notifyDataSetChanged();
		}
	}

}
