/*
 * Handles a tap on a push toast: it writes its stored type back into the manager's shared
 * pushType, records a click stat, then lets showNextPush decide what to load.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.common.SimpleCallback;
import com.lanveria.common.upload.StatUploader;

class ToastClickListener implements SimpleCallback {
	final PushPayManager manager;
	private final int pushType;

	ToastClickListener(PushPayManager manager, int pushType) {
		this.manager = manager;
		this.pushType = pushType;
	}

	@Override
	public void onDone() {
		// This assignment must precede showNextPush, which reads pushType; for example, a type-13
		// toast makes showNextPush load reward type 3.
		manager.pushType = pushType;
		if (manager.pushType == PushPayManager.TYPE_1) {
			StatUploader.addTimedRecord(18077, false, "未支付toast点击次数 =1");
		} else if (manager.pushType == PushPayManager.TYPE_MARKETING) {
			StatUploader.addTimedRecord(18078, false, "营销toast点击次数 =1");
		} else if (manager.pushType == 12) {
			StatUploader.addTimedRecord(18076, false, "潜在支付领取奖励toast点击次数 =1");
		} else if (manager.pushType == 13) {
			StatUploader.addTimedRecord(18078, false, "营销支付领取奖励toast点击次数 =1");
		}
		manager.showNextPush();
	}
	
}
