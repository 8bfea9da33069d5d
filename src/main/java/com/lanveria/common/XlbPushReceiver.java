/*
 * Broadcast receiver that, for the com.lanveria.action.xlb_push action, reads the type, push id
 * and message extras and passes them to the activity's onHandleBroadcast; other actions are
 * ignored.
 */
package com.lanveria.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class XlbPushReceiver extends BroadcastReceiver {
	final LanveriaActivity activity;

	XlbPushReceiver(LanveriaActivity aActivity) {
		super();
		this.activity = aActivity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.lanveria.action.xlb_push")) {
			// A missing int extra defaults to 0, and a missing msg arrives as null.
			int type = intent.getIntExtra(
					"type", 0);
			int xlbPushId = intent.getIntExtra(
					"xlbpush_id", 0);
			String msg = intent.getStringExtra("msg");
			activity.onHandleBroadcast(type, xlbPushId, msg);
		}
	}
}
