/*
 * Handles taps on the settings popup's toggles. The tapped view's id picks one of four groups,
 * where the icon, the check icon and the text all count. That group's flag on
 * RoomSettingsPopupWindow is flipped, saved to Prefs, applied, and shown through its check icon's
 * visibility. Ids outside the four groups do nothing.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.dorraro.surface.land.LandOverlayPainter;
import com.dorraro.surface.port.GameOverlayRenderer;

class SettingsClickListener implements View.OnClickListener {
    final RoomSettingsPopupWindow popup;

    SettingsClickListener(RoomSettingsPopupWindow window) {
        popup = window;
    }

    @Override
    public void onClick(View view) {
        // enabled never changes, so "flag ? false : enabled" just inverts the flag.
        boolean enabled = true;
        int id = view.getId();
        if ((id == R.id.menu_zd_check) || (id == R.id.menu_zd)
                || (id == R.id.menu_zd_text)) {
            popup.vibrateEnabled = (popup.vibrateEnabled ? false : enabled);
            Prefs.putBoolean("zdms", popup.vibrateEnabled);
            // Turning vibrateEnabled on gives a 500 ms vibration and also stores false under
            // "sdms", the key BrightnessSeekListener also sets to false. Turning it off leaves
            // "sdms" unchanged.
            if (popup.vibrateEnabled) {
                LanveriaApp.getInstance().vibrator.vibrate(500L);
            }
            if (popup.vibrateEnabled) {
                Prefs.putBoolean("sdms", false);
            }
            popup.zdCheckIcon
                    .setVisibility(popup.vibrateEnabled ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        if ((id == R.id.menu_zx_check) || (id == R.id.menu_zx)
                || (id == R.id.menu_zx_text)) {
            popup.autoModeEnabled = (popup.autoModeEnabled ? false : enabled);
            Prefs.putBoolean("automatic", popup.autoModeEnabled);
            // The new flag is handed to MessageManager.setAutomatic as well as saved to Prefs.
            MessageManager.getInstance().setAutomatic(popup.autoModeEnabled);
            popup.zxCheckIcon
                    .setVisibility(popup.autoModeEnabled ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        if ((id == R.id.menu_cardtype)
                || (id == R.id.menu_cardtype_check)
                || (id == R.id.menu_cardtype_text)) {
            popup.cardTypeEnabled = (popup.cardTypeEnabled ? false : enabled);
            if (popup.cardTypeEnabled) {
                // Calls com.umeng.analytics.b.n with a different key and label for on and off.
                com.umeng.analytics.b.n(popup.activity,
                        "Game-\u5f00\u542f\u724c\u578b\u63d0\u793a", "\u5f00\u542f\u724c\u578b\u63d0\u793a");
            } else {
                com.umeng.analytics.b.n(popup.activity,
                        "Game-\u5173\u95ed\u724c\u578b\u63d0\u793a", "\u5173\u95ed\u724c\u578b\u63d0\u793a");
            }
            Prefs.putBoolean("opencardtype", popup.cardTypeEnabled);
            popup.cardTypeCheckIcon
                    .setVisibility(popup.cardTypeEnabled ? View.VISIBLE : View.INVISIBLE);
            // Only the renderer for the current orientation gets the flag: LandOverlayPainter in
            // landscape, GameOverlayRenderer otherwise. The other keeps its previous static value.
            if (LanveriaApp.isLandscape(popup.activity)) {
                LandOverlayPainter.openCardEnabled = popup.cardTypeEnabled;
            } else {
                GameOverlayRenderer.cardTypeEnabled = popup.cardTypeEnabled;
            }
            return;
        }
        if ((id == R.id.menu_jy_check) || (id == R.id.menu_jy)
                || (id == R.id.menu_jy_text)) {
            popup.muteEnabled = (popup.muteEnabled ? false : enabled);
            Prefs.putBoolean("jyms", popup.muteEnabled);
            // Muting sets the music stream to 0 with flag 4 (FLAG_PLAY_SOUND). Unmuting calls
            // restoreSystemVolume, which brings back the volume saved when the popup was
            // constructed.
            if (popup.muteEnabled) {
                popup.audioManager.setStreamVolume(3, 0, 4);
            } else {
                popup.restoreSystemVolume();
            }
            popup.muteCheckIcon
                    .setVisibility(popup.muteEnabled ? View.VISIBLE : View.INVISIBLE);
        }

    }
}
