/*
 * Handles the send-result broadcast of a bind SMS. It ends a timed stat record with one code for
 * success and another for the listed failures. It shows a banner only in test mode, and it
 * unregisters itself after the first broadcast it handles.
 */
package com.lanveria.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;

class BindResultReceiver extends BroadcastReceiver {
	private final Context context;

	BindResultReceiver(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.logDebugTag("yqq", "receive now!!!!!!!!!!!");
		// The result code is the SMS send status. RESULT_ERROR_NO_SERVICE counts as a failure
		// here, and any unlisted code is only logged.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			StatUploader.endTimedRecord(11138, false);
			if (LanveriaApp.getInstance().isTestMode()) {
				AppLog.logDebugTag("yqq", "send ok!");
				LanveriaApp.getInstance().showBanner("已升级您的账号");
			}
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
		case SmsManager.RESULT_ERROR_RADIO_OFF:
		case SmsManager.RESULT_ERROR_NULL_PDU:
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			StatUploader.endTimedRecord(11999, false);
			if (LanveriaApp.getInstance().isTestMode()) {
				AppLog.logDebugTag("yqq", "send failed!");
				LanveriaApp.getInstance().showBanner("未绑定您的账号");
			}
			break;
		default:
			AppLog.logDebugTag("yqq", "no any info");
			break;
		}
		// Unregistering goes through the context given to the constructor, so that context has to
		// be the one the receiver was registered on.
		this.context.unregisterReceiver(this);
	}
}
