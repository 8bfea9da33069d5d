/*
 * Receives the contact form from an IntegralPopupWindow for a type 1 item. It submits the exchange
 * through the data model, and the adapter's shareCallback gets the result.
 */
package com.lanveria.entity.match;

import com.solratro.IntegralSubmitListener;

class ChoiceClickCallback implements IntegralSubmitListener {

	final ExchangeItemClickListener parent;
	private final ChangeIntegralItem item;

	ChoiceClickCallback(ExchangeItemClickListener parent, ChangeIntegralItem item) {
		this.parent = parent;
		this.item = item;
	}

	public void onClick(String originCode, String areaCode, String phoneNumber, String emailCode) {
		// The origin and area codes are joined with a hyphen, so 1 and 23 become "1-23".
		String num = originCode+"-"+areaCode;
		parent.adapter.activity.dataModel.exchangeGift(
				parent.adapter.shareCallback, item.type, item.id, num,
				phoneNumber, emailCode);
	}
}
