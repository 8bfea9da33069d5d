/*
 * Loop that keeps running while the room activity's running flag is set. It wakes once a minute
 * and reloads room info through the activity once refreshInterval seconds have passed since
 * lastRefreshTime.
 */
package com.dorraro;

class PeriodicRefreshRunnable implements Runnable {
	final RoomActivity activity;

	PeriodicRefreshRunnable(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.running) {
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			long now = System.currentTimeMillis();
			// refreshInterval is in seconds, so 90 becomes 90000 ms. Because the check only runs
			// after each 60 s sleep, that reload happens on the second wake, 120 s after the last
			// one.
			if (now - activity.lastRefreshTime >= (activity.refreshInterval * 1000L)) {
				if (activity.roomTaskHandler == null) {
					// The handler is created lazily and kept on the activity, so later reloads
					// reuse it.
					activity.roomTaskHandler = new RoomStateCallback(activity);
				}
				if (activity.roomNetwork != null) {
					activity.roomNetwork.loadRoomInfo(activity.roomTaskHandler);
				}
				activity.lastRefreshTime = now;
			}
		}
	}
}
