/*
 * Handles jyButton as a mute switch. Turning it on zeroes the music stream, unchecks heguanButton
 * and saves into "heguantemp" the value the Prefs call returns for "heguansound". Turning it off
 * restores the stored volume and sets heguanButton from "heguantemp".
 */
package com.lanveria.entity.set;

import android.media.AudioManager;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;

class JoystickToggleListener implements BoolChangeListener {
	final SetActivity activity;

	JoystickToggleListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean isChecked) {

		activity.jyButton.setChecked(isChecked);
		Prefs.putBoolean("jyms", isChecked);

		if (activity.jyButton.isChecked()) {
			activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					0, AudioManager.FLAG_PLAY_SOUND);

			// Re-syncs the slider with the real stream volume, which is now 0.
			activity.volumeSeekBar.setProgress(activity.getMusicVolume());

			// 缓存到本地
			Prefs.putBoolean("heguantemp",
					Prefs.putBooleanObject("heguansound", false));

			activity.heguanButton.setChecked(false);
		} else {
			// A stored volume of 0 would leave the stream silent after unmuting, so it is raised
			// to 5 before restoreVolume runs.
			if (Prefs.getInt("volume", 0) == 0) {
				Prefs.putInt("volume", 5);
			}
			activity.restoreVolume();
			activity.volumeSeekBar.setProgress(activity.getMusicVolume());

			activity.heguanButton
					.setChecked(Prefs.putBooleanObject("heguantemp", false));
		}
	}

}
