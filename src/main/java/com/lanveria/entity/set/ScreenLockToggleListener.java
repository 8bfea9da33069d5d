/*
 * Handles the screen-lock switch (sdButton) and stores it as "sdms". When it is on, it unchecks
 * zdButton and drops the window to minimum brightness. When it is off, it sets a middle default
 * level.
 */
package com.lanveria.entity.set;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;

class ScreenLockToggleListener implements BoolChangeListener {
	final SetActivity activity;

	ScreenLockToggleListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean isChecked) {
		activity.sdButton.setChecked(isChecked);

		// 亮度音量更改调节只缓存到本地
		Prefs.putBoolean("sdms", isChecked);
		// 启动屏幕唤醒时亮度不跟随调整
		if (activity.sdButton.isChecked()) {
			// 自动调节亮度和锁屏唤醒功能冲突
			activity.zdButton.setChecked(false);
			// 设为最低亮度
			activity.brightnessSeekBar.setProgress(0);
			// With the slider at 0 this equals min/(max+min), the same value
			// BrightnessSeekListener computes for progress 0.
			activity.windowParams.screenBrightness = (float) activity.minBrightness
					/ (activity.maxBrightness + activity.minBrightness);
			activity.getWindow().setAttributes(activity.windowParams);
		} else {
			// 设为默认亮度
			activity.brightnessSeekBar.setProgress(activity.minBrightness);
			// In BrightnessSeekListener, progress minBrightness maps to 2*min, hence the doubled
			// numerator; e.g. min 10, max 245 gives 20/255.
			activity.windowParams.screenBrightness = (float) (activity.minBrightness * 2)
					/ (activity.maxBrightness + activity.minBrightness);
			activity.getWindow().setAttributes(activity.windowParams);
		}
	}
}
