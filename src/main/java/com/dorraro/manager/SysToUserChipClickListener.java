/*
 * Click callback holding a SysChipsTask; onClick does nothing for any request id or button index.
 */
package com.dorraro.manager;

import com.lanveria.common.ClickCallback;

class SysToUserChipClickListener implements ClickCallback {
	final SysChipsTask task;
	SysToUserChipClickListener(SysChipsTask task) {
		this.task = task;
	}

	@Override
	public void onClick(int requestId, int index) {
	}
}
