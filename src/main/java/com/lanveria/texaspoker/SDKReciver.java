/*
 * Forwards a broadcast to three SDK receivers in a fixed order, creating each on first use and
 * keeping it for later broadcasts handled by this instance.
 */
package com.lanveria.texaspoker;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.MultipleInstallBroadcastReceiver;
import com.mobileapptracker.Tracker;

import jp.quatenex.line.freecoins.sdk.LineFreeCoinsReceiver;

public class SDKReciver extends BroadcastReceiver {

	LineFreeCoinsReceiver lineReceiver;
	Tracker tracker;
    MultipleInstallBroadcastReceiver installReceiver;

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only an intent addressed explicitly to this class and not yet marked with hasReceive is
		// forwarded; the mark is set before any receiver sees the intent.
		if(intent.getIntExtra("hasReceive", 0)==0 && getClass().getName().equals(intent.getComponent().getClassName())){
			intent.putExtra("hasReceive", 1);
			if(lineReceiver==null){
				lineReceiver = new LineFreeCoinsReceiver();
				
			}
			lineReceiver.onReceive(context, intent);
			if(tracker==null){
				tracker = new Tracker();
			}
			tracker.onReceive(context, intent);
			if(installReceiver==null){
				installReceiver = new MultipleInstallBroadcastReceiver();
			}
			installReceiver.onReceive(context, intent);
		}
	}

}
