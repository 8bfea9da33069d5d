/*
 * Waits five seconds on whichever thread runs it, then ends the statistics session with the
 * activity's application context. An interrupt during the wait skips ending the session and only
 * logs a warning.
 */
package payments;

import billing.lib.NoOpLogger;

class DelayedSessionEnd implements Runnable {
	final MpActivity activity;

	DelayedSessionEnd(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(5000);
			Statistics.endSession(activity.getApplicationContext());
		} catch (InterruptedException e) {
			NoOpLogger.warn("Error during wutlar delay.");
		}
	}
}
