/*
 * Settings screen for brightness, volume, a set of on/off switches, policy pages and logout.
 * onCreate builds it in a fixed order: the audio manager first, because findViews sizes the volume
 * bar from it; then findViews locates views and hides rows by login method, language and guest
 * state. Next, bindListeners attaches one small listener object per control, each holding this
 * activity, and last, loadSettings fills the controls from stored prefs and system values. The
 * listeners write straight to Prefs or call back into openPolicyPage, logout and back, and each of
 * those exits starts another activity and finishes this one.
 */
package com.lanveria.entity.set;

import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.SlipButton;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.login.LoginMethod;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.MessageManager;
import com.message.socket.Msg_SocketService;
import com.message.socket.manager.MessageHandler;
import com.dorraro.message.RoomState;

public class SetActivity extends LanveriaActivity
{

    private boolean userSlotMachine;
    private boolean localizeEnabled;
    private boolean cardTypeTip;
    private boolean guestMode;
    RelativeLayout cardRoomLayout;
    private RelativeLayout languageLayout;
    private RelativeLayout extraLayout;
    private ImageView closeButton;
    SeekBar brightnessSeekBar;
    SeekBar volumeSeekBar;
    WindowManager.LayoutParams windowParams;
    SlipButton sdButton;
    SlipButton zdButton;
    SlipButton jyButton;
    SlipButton heguanButton;
    private SlipButton automaticsitdownButton;
    private SlipButton userSlotMachineButton;
    private SlipButton localizeButton;
    private SlipButton paiXingButton;
    private ImageView exitButton;
    private SlipButton pushButton;
    private SlipButton pcPcLoginBanButton;
    AudioManager audioManager;
    int pendingVolume;
    boolean brightnessEnabled = true;
    /**
     * loadSettings shows system brightness b as bar progress b - minBrightness, so with a bar max
     * of 200, brightness 55 to 255 spans the whole bar.
     */
    int maxBrightness = 200;
    int minBrightness = 55;
    private boolean sdmsEnabled;
    public boolean zdms;
    public boolean jyms;
    public boolean autositdown;
    public boolean pcLoginBan;
    public boolean autotuisong;

    /**
     * These defaults only hold until onCreate runs: loadSettings overwrites every flag here except
     * guestMode, which findViews sets.
     */
    public SetActivity()
    {
        sdmsEnabled = true;
        zdms = true;
        jyms = true;
        autositdown = true;
        pcLoginBan = false;
        autotuisong = true;
        guestMode = false;
        userSlotMachine = true;
        localizeEnabled = false;
        cardTypeTip = true;
    }

    final void openPolicyPage(int id)
    {
        Intent intent = new Intent(this, AboutActivity2.class);
        // Ids 1 and 2 share one shape: SINA logins get one page, FANTI logins pick by
        // LanguageUtil.languageType 0, 1 or 2, and any other login method gets a third page. A
        // FANTI language type outside 0 to 2 adds no url extra.
        if(id==1)
        {
            if (LoginMethod.SINA == LanveriaApp.getLoginMethod()) {
                intent.putExtra("url", "http://www.cardgame.example/PrivacyPolicy1.html");
            }else if(LoginMethod.FANTI == LanveriaApp.getLoginMethod()){
                if ( 0 == LanguageUtil.languageType) {
                    intent.putExtra("url", "http://www.cardgame.example/mobile/PrivacyPolicy2.html");
                }else if (1 == LanguageUtil.languageType){
                    intent.putExtra("url", "http://www.cardgame.example/PrivacyPolicy1.html");
                }else if (2 == LanguageUtil.languageType){
                    intent.putExtra("url", "http://www.cardgame.example/information.html");
                }
            }else {
                intent.putExtra("url", "http://www.cardgame.example/mobile/tl/tl1.html");
            }
        }else if(id==2)
        {
            if (LoginMethod.SINA == LanveriaApp.getLoginMethod()) {
                intent.putExtra("url", "http://www.cardgame.example/termsofservice1.html");
            }else if(LoginMethod.FANTI == LanveriaApp.getLoginMethod()){
                if ( 0 == LanguageUtil.languageType) {
                    intent.putExtra("url", "http://www.cardgame.example/mobile/termsofservice2.html");
                }else if (1 == LanguageUtil.languageType){
                    intent.putExtra("url", "http://www.cardgame.example/termsofservice1.html");
                }else if (2 == LanguageUtil.languageType){
                    intent.putExtra("url", "http://www.cardgame.example/termsofservice.html");
                }
            }else {
                intent.putExtra("url", "http://www.cardgame.example/mobile/tl/tl2.html");
            }
        }else if(id==3)
        {
            // Id 3, or any id other than 1 and 2, adds a url only for FB_TL logins; without the
            // extra, AboutActivity2 reads null and loads an empty string.
            if (LoginMethod.FB_TL == LanveriaApp.getLoginMethod()){
                intent.putExtra("url", "http://www.cardgame.example/mobile/tl/tl3.html");
            }
        }
        // The page opens even when no url was added, and because settings finishes here,
        // AboutActivity2's own back() leads to HelpSecretActivity rather than back to settings.
        startActivity(intent);
        finish();
    }

    /**
     * Must run after audioManager is set, since the volume bar's max is the music stream's maximum
     * (3 is AudioManager.STREAM_MUSIC).
     */
    private void findViews()
    {
        closeButton = (ImageView)findViewById(R.id.setting_close);
        brightnessSeekBar = (SeekBar)findViewById(R.id.seekbar_yx);
        brightnessSeekBar.setMax(maxBrightness);
        volumeSeekBar = (SeekBar)findViewById(R.id.seekbar_volume);
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(3));
        sdButton = (SlipButton)findViewById(R.id.sdmsButton);
        zdButton = (SlipButton)findViewById(R.id.zd_checkbox);
        jyButton = (SlipButton)findViewById(R.id.silence_checkbox);
        heguanButton = (SlipButton)findViewById(R.id.heguan_sound_checkbox);
        automaticsitdownButton = (SlipButton)findViewById(R.id.automaticsatdownButton);
        pushButton = (SlipButton)findViewById(R.id.tuisongButton);
        // 手机账号禁止PC登录
        pcPcLoginBanButton = (SlipButton)findViewById(R.id.pc_login_ban_Button);
        // Lock state 1 gives the PC login switch its locked thumb; any other value leaves the
        // normal thumb.
        if (MessageManager.getInstance().getPcLoginBanLockState() == 1){
            pcPcLoginBanButton.useLockedThumb();
        }
        languageLayout = (RelativeLayout)findViewById(R.id.language_lay);
        cardRoomLayout = (RelativeLayout)findViewById(R.id.lay0);
        userSlotMachineButton = (SlipButton)findViewById(R.id.jiesuanButton);
        localizeButton = (SlipButton)findViewById(R.id.localizeButton);
        paiXingButton = (SlipButton)findViewById(R.id.paixingButton);
        // Language type 2 or an FB_TL login hides rows down_lay8 and down_lay5; down_lay8 still
        // gets a click listener in bindListeners, but a GONE view receives no taps.
        if(LanguageUtil.languageType ==2|| LoginMethod.FB_TL == LanveriaApp.getLoginMethod()){
            findViewById(R.id.down_lay8).setVisibility(View.GONE);//游戏帮助隐藏
            findViewById(R.id.down_lay5).setVisibility(View.GONE);
        }
        extraLayout = (RelativeLayout)findViewById(R.id.down_lay9);
        exitButton = (ImageView)findViewById(R.id.go_out);//推出账号
        // A mid of zero or below counts as a guest; guests never see the card room row or the
        // logout row.
        guestMode = (MessageManager.getInstance().getMid()<=0);//guestMode 为true 为游客
        // The card room row is shown only for a signed-in user whose card room display state is
        // not 0.
        if(guestMode||MessageManager.getInstance().getCardRoomDisplayState() == 0)
            cardRoomLayout.setVisibility(View.GONE);
        else{
            cardRoomLayout.setVisibility(View.VISIBLE);
        }
        // FB_TL logins lose the language row here, but extraLayout is hidden again in
        // bindListeners for every login.
        if(LoginMethod.FB_TL == LanveriaApp.getLoginMethod()){
            languageLayout.setVisibility(View.GONE);//语言设置
            extraLayout.setVisibility(View.GONE);

        }
        if(guestMode)
            findViewById(R.id.go_out_lay).setVisibility(View.GONE);//隐藏推出设置
    }

    private void bindListeners()
    {
        closeButton.setOnTouchListener(TouchFeedback.getInstance());
        closeButton.setOnClickListener(new SetBackClickListener(this));
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        zdButton.setListener(new VibrateToggleListener(this));
        jyButton.setListener(new JoystickToggleListener(this));
        heguanButton.setListener(new HeguanSoundToggleListener(this));
        sdButton.setListener(new ScreenLockToggleListener(this));
        automaticsitdownButton.setListener(new AutoSitToggleListener(this));
        pcPcLoginBanButton.setListener(new MessageToggleListener(this));
        pushButton.setListener(new AutoPushSwitchListener(this));
        userSlotMachineButton.setListener(new GameResultTipListener(this));
        localizeButton.setListener(new LocalizeSwitchListener(this));
        paiXingButton.setListener(new CardTypeSwitchListener(this));
        findViewById(R.id.down_lay8).setOnClickListener(new HelpSecretClickListener(this));
        findViewById(R.id.down_lay10).setOnClickListener(new PrivacyPolicyClickListener(this));//隐私政策
        findViewById(R.id.down_lay11).setOnClickListener(new TermsOfServiceClickListener(this));//服务条款
        // Row down_lay12 is made visible and clickable only for FB_TL logins; for other logins it
        // keeps its layout visibility and has no listener.
        if(LoginMethod.FB_TL == LanveriaApp.getLoginMethod()){//太乐的用户显示的FB条款
            findViewById(R.id.down_lay12).setVisibility(View.VISIBLE);
            findViewById(R.id.down_lay12).setOnClickListener(new FbTlPolicyClickListener(this));//FB条款
        }
        // Hides extraLayout for every login, so the FB_TL check in findViews changes nothing for
        // it by the time the screen shows.
        extraLayout.setVisibility(View.GONE);
        exitButton.setOnTouchListener(TouchFeedback.getInstance());
        exitButton.setOnClickListener(new LogoutClickListener(this));
    }

    final void logout()
    {
        // A rapid repeat click does nothing, so one burst of taps cannot run the teardown twice.
        if(!BusyChecker.isRapidClick())
        {
            // Any exception from the push call is swallowed so that the rest of the logout still
            // runs.
            try{
                LanveriaADUtil.push(this, LanveriaApp.getInstance().buildPaymentParams("6"), 8);
            } catch (Exception e) {
            }
            RoomState.clearRecent();
            StatUploader.flushPending();
            LanveriaApp.getInstance().uploader.stop();
            // Saves the user as sitemid and mid joined by an ampersand, e.g. sitemid 12 and mid 34
            // store "12&34".
            Prefs.putString("log_userid", (new StringBuilder(String.valueOf(MessageManager.getInstance().getSitemid()))).append("&").append(MessageManager.getInstance().getMid()).toString());
            LanveriaApp.getInstance().isTouchEnabled = true;
            MessageHandler.speakerPending = false;
            MessageHandler.speakerShown = false;
            stopService(new Intent(this, Msg_SocketService.class));
            Route.onLogout(this);
            finish();            
        }
    }

    final void setPcLoginBanChecked(boolean flag)
    {
        pcPcLoginBanButton.setChecked(flag);
    }

    /**
     * Runs PcLoginTask for the requested flag through TipsTaskLauncher, with the notify_php string
     * as the tip text.
     */
    final void showNotifyDialog(boolean flag)
    {
        TipsTaskLauncher.executeWithTips(this, LanveriaApp.getInstance().getString(R.string.notify_php), false, new PcLoginTask(this, flag));
    }

    /**
     * Current music stream volume, in the same units as the volume bar, whose max was set to that
     * stream's maximum in findViews.
     */
    final int getMusicVolume()
    {
        return audioManager.getStreamVolume(3);
    }

    /**
     * Puts the music stream back to the stored "volume" pref, 0 when none is stored; flag 4 is
     * AudioManager.FLAG_PLAY_SOUND, so the change plays a sound.
     */
    final void restoreVolume()
    {
        audioManager.setStreamVolume(3, Prefs.getInt("volume", 0), 4);
    }

    /**
     * Writes the value as given, with no clamping, and notifies observers of the setting's URI.
     * The write sits between setting screen_brightness_mode to 1 and to 0, so the mode ends at 0
     * whatever it was before.
     */
    public void setBrightness(ContentResolver cr, int brightness){
        setManualBrightnessOn();
        Uri uri = Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(cr,"screen_brightness",brightness);
        cr.notifyChange(uri, null);
        setManualBrightnessOff();
    }

    public void onAutoBrightnessChanged(boolean autoBrightness){

    }


    /**
     * Returns where settings was opened from: entry 0 (the login screen) or the hall.
     */
    public void back()
    {
        Intent intent = new Intent();
        if(MessageManager.getInstance().getSettingEntry() == 0)
            intent.setClass(this, LoginAndroidMarketActivity.class);
        else
            intent.setClass(this, HallActivity.class);
        startActivity(intent);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamesettingactivity);
        com.umeng.analytics.b.n(this, "hall_setting", "大厅-进入设置");
        // Hardware volume keys on this screen adjust the music stream (3 is
        // AudioManager.STREAM_MUSIC), the same stream the volume bar shows.
        setVolumeControlStream(3);
        audioManager = (AudioManager)getSystemService("audio");
        windowParams = getWindow().getAttributes();
        findViews();
        bindListeners();
        loadSettings();
    }

    /**
     * Keeps the volume bar and the stored volume in step with the volume keys: starting from the
     * current music volume, e.g. 5, it steps to 6 on volume up or 4 on volume down and sets that
     * as the bar's progress.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        int volume = getMusicVolume();
        switch(i)
        {
        default:
            break;

        case 24: // volume up
            volume++;
            volumeSeekBar.setProgress(volume);
            break;

        case 25: // volume down
            volume--;
            volumeSeekBar.setProgress(volume);
            break;
        }
        // Saves the bar's progress rather than the computed value, so for any key, not only the
        // volume keys, the stored volume is whatever the bar shows.
        Prefs.putInt("volume", volumeSeekBar.getProgress());
        // Any volume above 0 turns jyButton (the silence_checkbox view) and the "jyms" pref off;
        // for a non-volume key this uses the unchanged current volume, and volume down from 1 to 0
        // leaves both as they were.
        if(volume > 0)
        {
            jyButton.setChecked(false);
            Prefs.putBoolean("jyms", false);
        }
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Each flag is read through Prefs.putBooleanObject with its key and a Boolean, except
     * pcLoginBan, which comes from MessageManager; the flags are then pushed into their switches.
     */
    protected void loadSettings()
    {
        sdmsEnabled = Prefs.putBooleanObject("sdms", Boolean.valueOf(false));
        zdms = Prefs.putBooleanObject("zdms", Boolean.valueOf(false));
        jyms = Prefs.putBooleanObject("jyms", Boolean.valueOf(false));
        autositdown = Prefs.putBooleanObject("automatic", Boolean.valueOf(true));
        autotuisong = Prefs.putBooleanObject("autotuisong", Boolean.valueOf(true));
        userSlotMachine = Prefs.putBooleanObject("gameresulttip", Boolean.valueOf(true));
        localizeEnabled = Prefs.putBooleanObject("gamelocalzetip", Boolean.valueOf(false));
        cardTypeTip = Prefs.putBooleanObject("opencardtype", Boolean.valueOf(true));
        pcLoginBan=MessageManager.getInstance().isPcLoginBan();
        // Brightness b shows as progress b - 55, and getScreenBrightness raises raw values below
        // 55 to 55: a raw 30 shows as 0 and a raw 180 as 125. A missing setting returns 0, giving
        // -55, which the bar clamps to 0.
        brightnessSeekBar.setProgress(getScreenBrightness() - minBrightness);
        AppLog.logDebugMessage(this, (new StringBuilder("SetActivity music:")).append(getMusicVolume()).toString());
        volumeSeekBar.setProgress(getMusicVolume());
        sdButton.setChecked(sdmsEnabled);
        zdButton.setChecked(zdms);
        jyButton.setChecked(jyms);
        pushButton.setChecked(autotuisong);
        automaticsitdownButton.setChecked(autositdown);

        userSlotMachineButton.setChecked(userSlotMachine);
        localizeButton.setChecked(localizeEnabled);
        paiXingButton.setChecked(cardTypeTip);
        pcPcLoginBanButton.setChecked(pcLoginBan);
        // The heguan switch has no field; its state is read straight from the "heguansound" pref.
        heguanButton.setChecked(Prefs.putBooleanObject("heguansound", Boolean.valueOf(true)));

    }
    /**
     * Writes screen_brightness_mode 0, the value of Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
     * setBrightness calls this after writing the brightness.
     */
    public void setManualBrightnessOff()
    {
        Settings.System.putInt(getContentResolver(),"screen_brightness_mode",0);
    }
    /**
     * Writes screen_brightness_mode 1, the value of
     * Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC; setBrightness calls this before writing
     * the brightness.
     */
    public void setManualBrightnessOn()
    {
        Settings.System.putInt(getContentResolver(),"screen_brightness_mode",1);
    }
    /**
     * Reads the system brightness, raised to at least minBrightness (55); if the setting is
     * missing, the exception is printed and 0 is returned, which is below that floor.
     */
    public int getScreenBrightness(){
        int rawBrightness = 0;
        ContentResolver cr = getContentResolver();
        try
        {
            rawBrightness= Settings.System.getInt(cr, "screen_brightness");
            if(rawBrightness<minBrightness)
                rawBrightness=minBrightness;
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
        return  rawBrightness;
    }

}
