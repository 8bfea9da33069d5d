/*
 * Loop that runs while activity.isAlive holds and wakes once a minute. It compares the time since
 * LanveriaApp's lastSeenTime with six minutes and only sleeps while under it. Once past, an idle
 * activity ends the loop, and a pending load requests the hall config whenever MessageManager
 * flags needRefresh. With neither isIdle nor hasPendingLoad set, it clears isAlive and stops.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

/**
 * 闲置检测
 * 
 */
class IdleCheckRunnable implements Runnable {
	final HallActivity activity;
	
	IdleCheckRunnable(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void run() {
		while (activity.isAlive) {
			if (activity.isIdle) {
				long toNow = System.currentTimeMillis() - LanveriaApp.getInstance().lastSeenTime;
				// Integer division truncates: 359,999 ms counts as 5 minutes and keeps waiting,
				// and 360,000 ms counts as 6. isIdle is checked first, so it takes precedence over
				// hasPendingLoad.
				if (toNow / 1000 / 60 < 6) {
					try {
						Thread.sleep(60000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				} else {
					activity.isAlive = false;
					continue;
				}
			} else if (activity.hasPendingLoad) {
				long toNow = System.currentTimeMillis() - LanveriaApp.getInstance().lastSeenTime;
				if (toNow / 1000 / 60 < 6) {
					try {
						Thread.sleep(60000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				
				if (MessageManager.getInstance().needRefresh) {
					activity.requestHallConfig();
					MessageManager.getInstance().needRefresh = false;
				}
			} else {
				activity.isAlive = false;
				continue;
			}
			
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
