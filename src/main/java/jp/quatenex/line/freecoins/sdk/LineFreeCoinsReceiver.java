/*
 * Hands the "referrer" string extra of a received broadcast to the tracker singleton. Values
 * starting with the prefix constant are stored as they are; anything else, including a missing
 * extra, is stored as the no-referrer marker, which makes resendQueuedEvents cancel sending.
 */
package jp.quatenex.line.freecoins.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * LineFreeCoinsReceiver passes the received referrer to the tracker,
 * which stores it in sharedPreferences.
 * 
 * 
 */
public class LineFreeCoinsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra("referrer");
		if (referrer != null
				&& referrer.startsWith(SdkConstants.PREFIX)) {
			SdkLogger.debugMessage("Referrer received. Valid value:" + referrer);
			SdkLogger.d("ReferrerReceiver.onReceive: setReferrer");
			FreeCoinsTracker.getInstance().setReferrer(referrer, context);
		} else {
			SdkLogger.debugMessage("Referrer received. Invalid value:" + referrer);
			SdkLogger.d("ReferrerReceiver.onReceive: NO_REFERRER");
			FreeCoinsTracker.getInstance().setReferrer(
					SdkConstants.noReferrerValue, context);
		}
	}
}
