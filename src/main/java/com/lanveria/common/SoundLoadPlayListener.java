/*
 * Load listener that plays a sample once through SoundPoolManager.playSound as soon as it finishes
 * loading, and ignores loads with a nonzero status.
 */
package com.lanveria.common;

import android.media.SoundPool;

class SoundLoadPlayListener implements SoundPool.OnLoadCompleteListener{
	final SoundPoolManager manager;

	SoundLoadPlayListener(SoundPoolManager soundPoolManager) {
		this.manager = soundPoolManager;
	}

	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (status == 0) {
			manager.playSound(LanveriaApp.getApp(), sampleId);
		}
	}
}
