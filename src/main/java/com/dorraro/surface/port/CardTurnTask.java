/*
 * Raises SurfaceScroller's shared turn count by one every 90 ms while it is below the target, and
 * keeps the turning flag true meanwhile; an interrupt ends the loop early.
 */
package com.dorraro.surface.port;

class CardTurnTask implements Runnable {
	private final int targetCount;

	CardTurnTask(int count) {
		this.targetCount = count;
	}

	public void run() {
		SurfaceScroller.setTurning(true);
		while (SurfaceScroller.getTurnCount() < targetCount) {
			SurfaceScroller.incrementTurnCount();
			try {
				Thread.sleep(90L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				break;
			}
		}
		SurfaceScroller.setTurning(false);
	}
}
