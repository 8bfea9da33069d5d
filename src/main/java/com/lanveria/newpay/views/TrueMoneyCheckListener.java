/*
 * Keeps a single radio button checked across the grid. When a button turns on, the button whose id
 * equals the stored selectedIndex is unchecked through the activity, and the view's selectedIndex
 * and selectedItem take this button's position and item. Turning a button off changes nothing.
 */
package com.lanveria.newpay.views;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.lanveria.newpay.data.PayItem;

class TrueMoneyCheckListener implements CompoundButton.OnCheckedChangeListener{
	final TrueMoneyAdapter adapter;
	private final PayItem item;
	
	TrueMoneyCheckListener(TrueMoneyAdapter adapter, PayItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (adapter.view.selectedIndex != -1) {
				final RadioButton checkBox = (RadioButton) adapter.view.context
						.findViewById(adapter.view.selectedIndex);
				if (checkBox != null) {
					checkBox.setChecked(false);
				}
			}
			adapter.view.selectedIndex = buttonView.getId();
			adapter.view.selectedItem = item;
		}
	}
}
