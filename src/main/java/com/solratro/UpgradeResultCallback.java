/*
 * On success, if SafeUpgradePopup is still showing, records a stat and moves the popup to its
 * result step with the value "5000". Each failure callback does nothing, so the popup stays on its
 * current step.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.common.upload.StatUploader;

public class UpgradeResultCallback implements TaskCallback {
	final SafeUpgradePopup owner;

	public UpgradeResultCallback(SafeUpgradePopup popup) {
		super();
		owner = popup;
	}

	@Override
	public void onSucceed() {
		if (owner.isPopupWindowShow()) {
			StatUploader.endTimedRecord(100111, false);// 安全升级结果-成功
			owner.showStep(3);
			owner.showResult("5000");
		}
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onUserDefineError(int method, String data) {
	}

	@Override
	public void onJsonError(String method) {
	}

	@Override
	public void onAbort(String method) {
	}

	@Override
	public void onNetWorkError(String method) {
	}
}
