package com.lanveria.entity.hall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens to CLOSE_SYSTEM_DIALOGS: the home key leaves the hall idle.
 */
class BatteryReceiver extends BroadcastReceiver {
	final HallActivity activity;

	BatteryReceiver(HallActivity hallActivity) {
		activity = hallActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			activity.isIdle = true;
		}
	}
}
