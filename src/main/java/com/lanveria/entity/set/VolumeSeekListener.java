/*
 * Saves the volume slider's final position under "volume" and applies it through restoreVolume
 * when the user lets go; intermediate drag events are ignored.
 */
package com.lanveria.entity.set;

import android.widget.SeekBar;

import com.lanveria.common.utils.Prefs;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SetActivity activity;

	VolumeSeekListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Prefs.putInt("volume", seekBar.getProgress());
		activity.restoreVolume();

		// Checked after restoreVolume so it reflects the applied stream volume; a result of 0
		// leaves the mute switch as it was.
		if (activity.getMusicVolume() > 0) {
			// 拖动的音量大于0时，静音按钮失效，缓存到本地
			activity.jyButton.setChecked(false);
			Prefs.putBoolean("jyms", false);
		}
	}
}
