package com.lanveria.entity.market.prop;

import android.view.View;

/**
 * Row click handler that toggles which prop row is expanded in the adapter and then redraws the
 * list.
 */
class PropItemSelectListener implements View.OnClickListener {
	final MarketPropAdapterFb adapter;
	private final int position;// 道具位置
	PropItemSelectListener(MarketPropAdapterFb adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	// 点开购买UI
	@Override
	public void onClick(View v) {
		int cPosition = adapter.getExpandedPosition();
		// Tapping the open row collapses it to -1; tapping another row, such as row 3 while row 1
		// is open, moves the expansion to 3, so at most one row is open.
		if (cPosition != -1 && cPosition == position) {
			adapter.setExpandedPosition(-1);
		}
		else {
			adapter.setExpandedPosition(position);
		}
		adapter.notifyDataSetChanged();
	}
}
