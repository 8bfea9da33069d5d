/*
 * Drives screen brightness from the brightness slider. While the user drags, it previews the level
 * on this window only. On release it commits the value through the activity and turns off
 * screen-lock mode.
 */
package com.lanveria.entity.set;

import android.widget.SeekBar;

import com.lanveria.common.utils.Prefs;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SetActivity activity;

	BrightnessSeekListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The user-only check keeps programmatic setProgress calls, such as those in
		// ScreenLockToggleListener, from recomputing the window level here.
		if (fromUser) {
			// Progress is offset by minBrightness, so progress 0 maps to minBrightness; e.g. min
			// 10, max 245 and progress 0 give 10/255.
			int tmp = seekBar.getProgress() + activity.minBrightness;
			activity.windowParams.screenBrightness = (float) tmp
					/ (activity.maxBrightness + activity.minBrightness);
			activity.getWindow().setAttributes(activity.windowParams);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int tmp = seekBar.getProgress() + activity.minBrightness;
		activity.setBrightness(activity.getContentResolver(), tmp);
		// Any manual brightness change ends screen-lock mode, both on the button and in the stored
		// "sdms" flag.
		activity.sdButton.setChecked(false);

		// 亮度音量更改调节只缓存到本地
		Prefs.putBoolean("sdms", false);
	}
}
