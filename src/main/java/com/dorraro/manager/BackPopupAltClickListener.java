/*
 * Click callback for the popup that BackPopupAltTask opens.
 */
package com.dorraro.manager;

import com.lanveria.common.ClickCallback;

class BackPopupAltClickListener implements ClickCallback {
	final BackPopupAltTask task;
	BackPopupAltClickListener(BackPopupAltTask task) {
		this.task = task;
	}

	@Override
	public void onClick(int requestId, int index) {
		// Only the button at index 0 sends the owning activity back; any other index does nothing.
		if (index == 0) {
			task.owner.activity.back();
		}
	}
}
