/*
 * Maps the room settings popup's brightness slider onto screen brightness. While the user drags,
 * only the activity window's brightness changes; when the drag ends, the level is written to the
 * system setting through the popup.
 */
package com.solratro;

import android.widget.SeekBar;

import com.lanveria.common.utils.Prefs;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RoomSettingsPopupWindow popup;

    BrightnessSeekListener(RoomSettingsPopupWindow window) {
        popup = window;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int i = seekBar.getProgress() + popup.minBrightness;
        popup.setScreenBrightness(popup.contentResolver, i);
        Prefs.putBoolean("sdms", false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            int level = seekBar.getProgress() + popup.minBrightness;
            // The divisor is max plus min, 255 by default. Progress 100 gives level 155 and
            // 155/255 ≈ 0.61, and full progress 200 gives 255/255 = 1.0.
            float brightness = level / (float) (popup.maxBrightness + popup.minBrightness);
            popup.windowParams.screenBrightness = brightness;
            popup.activity.getWindow().setAttributes(popup.windowParams);
        }
    }

}
