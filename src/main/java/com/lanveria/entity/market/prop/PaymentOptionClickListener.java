/*
 * Reacts to a tap on a payment channel row: it stores the row, highlights it, loads that channel's
 * panel, and persists the channel's drawable id as the last selection.
 */
package com.lanveria.entity.market.prop;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.common.utils.BitmapCache;

class PaymentOptionClickListener implements AdapterView.OnItemClickListener {
	final ThirdPaymentManager manager;

	PaymentOptionClickListener(ThirdPaymentManager manager) {
		this.manager = manager;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		manager.selectedIndex = position;
		// keyAt(0) is the drawable id that identifies the channel.
		int image = manager.options.get(position).keyAt(0);
		manager.optionAdapter.setSelectedIndex(position);
		manager.optionAdapter.notifyDataSetChanged();
		manager.selectPaymentMethod(image);
		BitmapCache.putInt(
				"last selected charge options index:int",
				image);
	}

}
