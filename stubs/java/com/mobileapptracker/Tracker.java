/*
 * Stand-in for: the MobileAppTracker SDK's install-referrer receiver
 * (com.mobileapptracker.Tracker), which no public registry serves. It keeps the referrer it is
 * given and reports it nowhere.
 */
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Tracker extends BroadcastReceiver {

	public static String lastReferrer;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			lastReferrer = intent.getStringExtra("referrer");
		}
	}
}
