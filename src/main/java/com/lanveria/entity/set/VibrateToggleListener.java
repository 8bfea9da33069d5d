/*
 * Saves the zdms switch to both activity.zdms and prefs. It vibrates when the switch is turned on,
 * and unchecks the screen-lock switch whenever zdButton is checked.
 */
package com.lanveria.entity.set;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;

class VibrateToggleListener implements BoolChangeListener {
	final SetActivity activity;

	VibrateToggleListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean isChecked) {

		activity.zdms = isChecked;
		Prefs.putBoolean("zdms", activity.zdms);

		// 选择时震动
		if (isChecked && !activity.brightnessEnabled) {
			// Vibrator.vibrate takes milliseconds, so this buzzes for half a second.
			LanveriaApp.getInstance().vibrator.vibrate(500);
		}
		activity.brightnessEnabled = false;
		// 自动调节亮度和锁屏唤醒功能冲突
		if (activity.zdButton.isChecked()) {
			activity.sdButton.setChecked(false);
			// 亮度音量更改调节只缓存到本地
			Prefs.putBoolean("sdms", false);
		}
	}
}
