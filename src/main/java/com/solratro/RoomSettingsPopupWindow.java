/*
 * Builds and backs the room settings popup: a brightness slider plus four toggles, each made of an
 * icon, a check icon and a text. onCreatePopupWindow inflates the layout, loads saved values into
 * the widgets and only then attaches listeners. SettingsClickListener and BrightnessSeekListener
 * change this object's package-visible fields and call its brightness and volume helpers. The
 * constructor saves the current music-stream volume so that unmuting can restore it.
 */
package com.solratro;

import android.content.ContentResolver;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.dorraro.RoomActivity;

public class RoomSettingsPopupWindow extends
        BasePopupWindow<com.dorraro.RoomActivity> {
    RoomActivity activity;
    ContentResolver contentResolver;
    /**
     * maxBrightness is the slider's maximum and minBrightness its offset. Progress p stands for
     * brightness p + 55, so the slider covers 55 to 255.
     */
    int maxBrightness = 200;
    int minBrightness = 55;
    /**
     * Read once in the constructor. BrightnessSeekListener changes its screenBrightness and passes
     * it back with setAttributes.
     */
    WindowManager.LayoutParams windowParams;
    AudioManager audioManager;
    /**
     * The four toggle states are loaded by setValues and flipped by SettingsClickListener. Each is
     * saved under "zdms", "automatic", "opencardtype" or "jyms".
     */
    boolean vibrateEnabled;
    boolean autoModeEnabled;
    boolean cardTypeEnabled;
    boolean muteEnabled;
    private TextView zdText;
    private TextView zxText;
    private TextView cardTypeText;
    private TextView muteText;
    private RelativeLayout settingsLayout;
    private SeekBar brightnessSeekBar;
    private ImageView zdIcon;
    ImageView zdCheckIcon;
    private ImageView zxIcon;
    ImageView zxCheckIcon;
    private ImageView cardTypeIcon;
    ImageView cardTypeCheckIcon;
    private ImageView muteIcon;
    ImageView muteCheckIcon;
    /**
     * One listener instance serves all twelve toggle views and tells them apart by view id.
     */
    private View.OnClickListener menuClickListener = new SettingsClickListener(
            this);

    public RoomSettingsPopupWindow(RoomActivity roomActivity) {
        super(roomActivity, null);
        this.contentResolver = roomActivity.getContentResolver();
        this.windowParams = roomActivity.getWindow().getAttributes();
        this.activity = roomActivity;
        this.audioManager = ((AudioManager) roomActivity
                .getSystemService("audio"));
        // Runs on every construction, overwriting the "volume" value that restoreSystemVolume
        // reads back after unmuting.
        Prefs.putInt("volume", getSystemVolume());
    }

    private int getSystemVolume() {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        int v = this.audioManager.getStreamVolume(3);
        return v;
    }

    /**
     * A saved 0, for example when the popup was built while the stream was silent, is replaced by
     * 7 before use. Flag 4 is FLAG_PLAY_SOUND.
     */
    final void restoreSystemVolume() {
        int volume = Prefs.getInt("volume", 0);
        if (volume == 0) {
            Prefs.putInt("volume", 7);
        }
        this.audioManager.setStreamVolume(3, Prefs.getInt("volume", 0), 4);
    }

    /**
     * Inflates the settings layout and caches every widget that setValues and setListens use, so
     * it must run before either. The popup is 450 by 170 in NumberUtil's scaled units and is not
     * focusable.
     */
    public PopupWindow buildPopupView(PopupWindow popupWindow) {
        View linearLayout = ((LayoutInflater) getActivity().getSystemService(
                "layout_inflater")).inflate(R.layout.room_set_popupwindow,
                null, false);
        this.settingsLayout = ((RelativeLayout) linearLayout
                .findViewById(R.id.menu_set_lay));

        this.brightnessSeekBar = ((SeekBar) linearLayout
                .findViewById(R.id.menu_ld_seekbar));
        this.brightnessSeekBar.setMax(this.maxBrightness);
        this.zdIcon = ((ImageView) linearLayout.findViewById(R.id.menu_zd));
        this.zdCheckIcon = ((ImageView) linearLayout
                .findViewById(R.id.menu_zd_check));
        this.zxIcon = ((ImageView) linearLayout.findViewById(R.id.menu_zx));
        this.zxCheckIcon = ((ImageView) linearLayout
                .findViewById(R.id.menu_zx_check));
        this.cardTypeIcon = ((ImageView) linearLayout
                .findViewById(R.id.menu_cardtype));
        this.cardTypeCheckIcon = ((ImageView) linearLayout
                .findViewById(R.id.menu_cardtype_check));
        this.muteIcon = ((ImageView) linearLayout.findViewById(R.id.menu_jy));
        this.muteCheckIcon = ((ImageView) linearLayout
                .findViewById(R.id.menu_jy_check));
        this.zdText = ((TextView) linearLayout.findViewById(R.id.menu_zd_text));
        this.zxText = ((TextView) linearLayout.findViewById(R.id.menu_zx_text));
        this.cardTypeText = ((TextView) linearLayout
                .findViewById(R.id.menu_cardtype_text));
        this.muteText = ((TextView) linearLayout
                .findViewById(R.id.menu_jy_text));
        this.settingsLayout.setPadding(0, 0, 0, 0);
        linearLayout.setFocusableInTouchMode(true);
        PopupWindow result = new PopupWindow(linearLayout,
                NumberUtil.scaleWidth(450), NumberUtil.scaleHeight(170), false);
        result.setBackgroundDrawable(new BitmapDrawable());
        return result;
    }

    /**
     * Writes value, 55 to 255 from the slider, to the system screen_brightness setting and
     * notifies observers of that URI. The mode is set to automatic (1) before the write and to
     * manual (0) after it, so the system ends in manual mode with the new level.
     */
    public void setScreenBrightness(
            ContentResolver cra, int value) {
        setAutoBrightnessMode();
        Uri local = Settings.System
                .getUriFor("screen_brightness");
        Settings.System.putInt(cra, "screen_brightness",
                value);
        cra.notifyChange(local, null);
        setManualBrightnessMode();
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow roomSettingsPopupWindow) {
        // Order matters: setValues needs the widgets built here, and listeners come last, so the
        // initial setProgress reaches no BrightnessSeekListener.
        roomSettingsPopupWindow = buildPopupView(roomSettingsPopupWindow);
        setValues();
        setListens();
        return roomSettingsPopupWindow;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow roomSettingsPopupWindow) {

        return roomSettingsPopupWindow;
    }

    public void setListens() {
        this.zdIcon.setOnClickListener(this.menuClickListener);
        this.zdCheckIcon.setOnClickListener(this.menuClickListener);
        this.zxIcon.setOnClickListener(this.menuClickListener);
        this.zxCheckIcon.setOnClickListener(this.menuClickListener);
        this.zdText.setOnClickListener(this.menuClickListener);
        this.zxText.setOnClickListener(this.menuClickListener);
        this.cardTypeIcon.setOnClickListener(this.menuClickListener);
        this.cardTypeCheckIcon.setOnClickListener(this.menuClickListener);
        this.cardTypeText.setOnClickListener(this.menuClickListener);
        this.muteIcon.setOnClickListener(this.menuClickListener);
        this.muteCheckIcon.setOnClickListener(this.menuClickListener);
        this.muteText.setOnClickListener(this.menuClickListener);
        this.brightnessSeekBar
                .setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    public void setValues() {
        // Each toggle takes the boolean returned by Prefs.putBooleanObject for its key, called
        // with false or true as shown.
        this.vibrateEnabled = Prefs.putBooleanObject("zdms", Boolean.valueOf(false));
        this.autoModeEnabled = Prefs.putBooleanObject("automatic",
                Boolean.valueOf(true));
        this.cardTypeEnabled = Prefs.putBooleanObject(
                "opencardtype", Boolean.valueOf(true));
        this.muteEnabled = Prefs.putBooleanObject("jyms",
                Boolean.valueOf(false));
        // Subtracts the offset BrightnessSeekListener adds, so a system brightness of 155 shows as
        // progress 100. Values below 55 arrive as 55 and give progress 0. A missing setting
        // arrives as 0 and gives -55.
        this.brightnessSeekBar.setProgress(getScreenBrightness() - minBrightness);
        this.zdCheckIcon
                .setVisibility(this.vibrateEnabled ? View.VISIBLE : View.INVISIBLE);
        this.zxCheckIcon
                .setVisibility(this.autoModeEnabled ? View.VISIBLE : View.INVISIBLE);
        this.cardTypeCheckIcon
                .setVisibility(this.cardTypeEnabled ? View.VISIBLE : View.INVISIBLE);
        ImageView localImageView = this.muteCheckIcon;
        int i;
        if (!this.muteEnabled)
            i = View.INVISIBLE;
        else
            i = View.VISIBLE;
        localImageView.setVisibility(i);
    }

    /**
     * In Settings.System, screen_brightness_mode 0 is manual and 1 is automatic.
     */
    public void setManualBrightnessMode() {
        Settings.System.putInt(this.contentResolver,
                "screen_brightness_mode", 0);
    }

    public void setAutoBrightnessMode() {
        Settings.System.putInt(this.contentResolver,
                "screen_brightness_mode", 1);
    }

    /**
     * Reads the system brightness and raises anything below minBrightness to it, so 30 becomes 55.
     * If the setting is missing, it prints the stack trace and returns 0 without raising it.
     */
    public int getScreenBrightness() {
        int i = 0;
        try {
            i = Settings.System.getInt(this.contentResolver,
                    "screen_brightness");
            if (i < this.minBrightness) {
                i = this.minBrightness;
            }
            return i;
        } catch (Settings.SettingNotFoundException localSettingNotFoundException) {
            localSettingNotFoundException.printStackTrace();
        }
        return i;
    }

}
