/*
 * Item-click listener that PaymentListCallback sets on the goods list, keeping a reference to that
 * callback.
 */
package com.lanveria.entity.userinfo;

import android.view.View;
import android.widget.AdapterView;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	
	final PaymentListCallback paymentCallback;
	
	GoodsItemClickListener(PaymentListCallback c) {
		paymentCallback = c;
	}
	
	public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
	}
}
