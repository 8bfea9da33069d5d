/*
 * Keeps at most one app-wide wake lock in a static field. Acquiring releases any earlier lock
 * before taking a new one, and releasing clears the field.
 */
package com.lanveria.common;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHelper {
	private static PowerManager.WakeLock wakeLock = null;
	private final static String TAG = "LanveriaTexas";

	public static void acquireWakeLock( Context context, int wakeLockType ) {
		int flags;
		// Type 0 gives a dim screen, type 1 a bright screen, and any other value keeps only the
		// CPU awake.
		switch( wakeLockType ) {
		case 0:
			flags = PowerManager.SCREEN_DIM_WAKE_LOCK;
			break;
		case 1:
			flags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK;
			break;
		default:
			flags = PowerManager.PARTIAL_WAKE_LOCK;
			break;
		}

		releaseWakeLock();

		AppLog.logVerboseTag("acpWakeLock", "Lock_" + Integer.toString(wakeLockType));
		PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The extra flags turn the screen on when the lock is taken and keep it on briefly after
		// release.
		wakeLock = power.newWakeLock(flags | PowerManager.ON_AFTER_RELEASE
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
		// Not reference counted, so a single release frees the lock.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
	}

	public static void releaseWakeLock() {
		if ( wakeLock != null) {
			AppLog.logVerboseTag("acpWakeLock", "Release");
			wakeLock.release();
			wakeLock = null;
		}
	}
}
