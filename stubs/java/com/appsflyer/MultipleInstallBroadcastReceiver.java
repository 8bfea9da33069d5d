/*
 * Stand-in for: the AppsFlyer SDK's install-referrer receiver
 * (com.appsflyer.MultipleInstallBroadcastReceiver), whose published form is an Android archive the
 * build cannot use. It keeps the referrer it is given and reports it nowhere.
 */
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {

	public static String lastReferrer;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			lastReferrer = intent.getStringExtra("referrer");
		}
	}
}
