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
			if (now - activity.lastRefreshTime >= (activity.refreshInterval * 1000L)) {
				if (activity.roomStateCallback == null) {
					activity.roomStateCallback = new RoomStateCallback(activity);
				}
				if (activity.shopManager != null) {
					activity.shopManager.loadRoomInfo(activity.roomStateCallback);
				}
				activity.lastRefreshTime = now;
			}
		}
	}
}
