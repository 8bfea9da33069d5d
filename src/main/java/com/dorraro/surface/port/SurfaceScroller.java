/*
 * Keeps card-turn state in static fields shared across threads: a turn count that increment stops
 * at 3 and decrement stops at 0, a visible flag and a turning flag. startAutoTurn loads a saved
 * count and starts a CardTurnTask thread that raises the count toward it, and saveTurnCount writes
 * the count back.
 */
package com.dorraro.surface.port;

import com.lanveria.common.utils.BitmapCache;

public class SurfaceScroller {
	private static int turnCount;
	/**
	 * Zero-length arrays used only as monitors: countLock guards both turnCount and visible, and
	 * turningLock guards turning.
	 */
	private static final byte[] countLock = new byte[0];
	private static final byte[] turningLock = new byte[0];
	private static final long turnInterval = 90L;
	private static boolean turning = false;
	private static boolean visible = true;
	public static final int TURN_FAST = 3;
	public static final int TURN_MEDIUM = 2;
	public static final int TURN_OFF = 0;
	public static final int TURN_SLOW = 1;

	public static final int getTurnCount() {
		synchronized (SurfaceScroller.countLock) {
			return SurfaceScroller.turnCount;

		}
	}

	public static final void decrementTurnCount() {
		synchronized (SurfaceScroller.countLock) {
			if (SurfaceScroller.turnCount > 0)
				SurfaceScroller.turnCount -= 1;
			return;
		}
	}

	public static final void incrementTurnCount() {
		synchronized (SurfaceScroller.countLock) {
			if (SurfaceScroller.turnCount < 3)
				SurfaceScroller.turnCount += 1;
			return;
		}
	}

	public static boolean isTurning() {
		synchronized (SurfaceScroller.turningLock) {
			return SurfaceScroller.turning;
		}
	}

	public static void startAutoTurn() {
		// TURN_FAST (3) is passed as the default value, and the task runs on a new thread so the
		// caller does not wait.
		int count = BitmapCache.getInt(
				"do cards turn over automatically:int", TURN_FAST);
		new Thread(new CardTurnTask(count)).start();
	}

	public static void saveTurnCount() {
		int count = getTurnCount();
		// Skipped while not visible, so the stored count keeps its earlier value.
		if (isVisible())
			BitmapCache.putInt("do cards turn over automatically:int", count);
	}

	public static void setVisible(boolean visible) {
		synchronized (SurfaceScroller.countLock) {
			if (SurfaceScroller.visible != visible)
				SurfaceScroller.visible = visible;
			return;
		}
	}

	public static void setTurning(boolean turning) {
		synchronized (SurfaceScroller.turningLock) {
			SurfaceScroller.turning = turning;
			return;
		}
	}

	public static boolean isVisible() {
		synchronized (SurfaceScroller.countLock) {
			return SurfaceScroller.visible;
		}
	}

	public static void setTurnCount(int count) {
		// Unlike increment and decrement, this applies no 0 to 3 clamp.
		synchronized (SurfaceScroller.countLock) {
			SurfaceScroller.turnCount = count;
			return;
		}
	}

}
