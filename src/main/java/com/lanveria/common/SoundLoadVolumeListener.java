/*
 * Load listener that, after a successful load, starts the sample looping and keeps its stream id
 * in lastStreamId. It plays nothing once stopSound has cleared playOnLoad.
 */
package com.lanveria.common;

import android.media.SoundPool;

class SoundLoadVolumeListener implements SoundPool.OnLoadCompleteListener{
	final SoundPoolManager manager;

	SoundLoadVolumeListener(SoundPoolManager soundPoolManager) {
		this.manager = soundPoolManager;
	}

	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (status == 0) {
			if( manager.playOnLoad )
				manager.lastStreamId = manager.playSoundReturnId(LanveriaApp.getApp(), sampleId);
		}
	}
}
