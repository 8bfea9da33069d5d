/*
 * Click handler given to the message popup of OrderFetchTask; every click is ignored.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;

class NoopPopupListener implements ClickCallback {
	final OrderFetchTask fetchTask;
	NoopPopupListener(OrderFetchTask task) {
		fetchTask = task;
	}
	@Override
	public void onClick(int mID, int value) {}
}
