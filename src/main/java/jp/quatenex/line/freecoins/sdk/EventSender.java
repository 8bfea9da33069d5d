package jp.quatenex.line.freecoins.sdk;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Sends the queued actions of the tracker one by one. It waits for the referrer first, then
 * posts each action until the server answers for it, retrying up to maxRetries times.
 */
class EventSender implements Runnable {

	private static final int maxRetries = 20;
	private static final int sessionTimeoutMillis = 120000;
	private static final long retryDelayMillis = 3000;

	private final FreeCoinsTracker tracker;

	EventSender(FreeCoinsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
		try {
			if (!tracker.referrerLatch.await(sessionTimeoutMillis, TimeUnit.MILLISECONDS)) {
				SdkLogger.debugMessage("Event not sent. Free Coins referrer was not received.");
				return;
			}
			while (!tracker.isCancelled && !tracker.taskQueue.isEmpty()) {
				String action = tracker.taskQueue.peek();
				tracker.endTime = System.currentTimeMillis();
				HashMap<String, String> statuses = tracker.postAction(action);
				if (statuses != null && statuses.containsKey(action)) {
					SdkLogger.debugMessage("Event sent. action=" + action + ", status=" + statuses.get(action));
					tracker.saveStatus(action, FreeCoinsTracker.DONE);
					tracker.taskQueue.remove(action);
					continue;
				}
				if (++tracker.retryCount >= maxRetries) {
					SdkLogger.debugMessage("Event not sent. Retry limit reached.");
					return;
				}
				Thread.sleep(retryDelayMillis);
			}
		} catch (InterruptedException e) {
			SdkLogger.d("EventSender interrupted");
		}
	}
}
