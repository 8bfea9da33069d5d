/*
 * Watches network signal strength for an activity. It uses Wi-Fi RSSI broadcasts when the current
 * network is Wi-Fi and telephony signal-strength callbacks otherwise. The constructor picks the
 * mode and builds only the matching listener. onResume re-checks the network type, rebuilds the
 * listener through init when it was released or never built, and registers it; onPause unregisters
 * it. With no network, onResume instead sets the selected signal level to 0 and posts a
 * ResumeMessage after 5000 ms. release only drops references, so onPause must run before it.
 */
package com.dorraro;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.NetworkUtils;
import com.dorraro.config.SignalLevelConfig;

/**
 * 网络信号强度监控
 */
public class SignalStrengthMonitor<T extends LanveriaActivity>
{

    private TelephonyManager telephonyManager;
    private SignalStrengthListener phoneStateListener;
    T activity;
    private IntentFilter wifiIntentFilter;
    WifiManager wifiManager;
    private WifiRssiReceiver wifiReceiver;
    /**
     * Set from the network type at construction and again on each onResume that finds a network.
     * It decides which listener init builds and which one onPause removes.
     */
    private boolean useWifi = false;

    public SignalStrengthMonitor(T activity)
    {
        this.activity = activity;
        // 2 表示 WiFi 网络
        if (2 == NetworkUtils.getNetType(LanveriaApp
                .getInstance()))
        {
            useWifi = true;
        }
        else
        {
            useWifi = false;
        }
        init();
    }

    private void init()
    {
        if (useWifi)
        {
            wifiManager = (WifiManager) LanveriaApp.getInstance().getSystemService(Context.WIFI_SERVICE);
            wifiIntentFilter = new IntentFilter();
            wifiIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            wifiIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
            wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiReceiver = new WifiRssiReceiver(SignalStrengthMonitor.this);
        }
        else
        {
            phoneStateListener = new SignalStrengthListener(this);
            telephonyManager = (TelephonyManager) LanveriaApp.getInstance().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Telephony listening starts here at once, while the Wi-Fi receiver is only registered
            // later, in onResume.
            telephonyManager
                    .listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    public void release()
    {
        telephonyManager = null;
        phoneStateListener = null;
        wifiManager = null;
        wifiReceiver = null;
    }

    public void onPause()
    {
        if (useWifi)
        {
            try
            {
                activity.unregisterReceiver(wifiReceiver);
            }
            catch (IllegalArgumentException e)
            {
            }
        }
        else
        {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

    }

    public void onResume()
    {
        // 128 表示无网络
        if (128 == NetworkUtils.getNetType(LanveriaApp
                .getInstance()))
        {
            // With no network, the signal level is set to index 0 and no listener is registered on
            // this resume.
            SignalLevelConfig.selectedIndex = 0;
            new ResumeMessage(this, 3423, null).post(5000);
        }
        else
        {
            if (2 == NetworkUtils.getNetType(LanveriaApp
                    .getInstance()))
            {
                useWifi = true;
            }
            else
            {
                useWifi = false;
            }
            if (useWifi)
            {
                // The mode may have switched since construction, or release may have dropped the
                // receiver. A null receiver means init must build the Wi-Fi objects before they
                // are registered.
                if (wifiReceiver == null)
                {
                    init();
                }
                activity.registerReceiver(wifiReceiver, wifiIntentFilter);
            }
            else
            {
                // Same rule for the telephony side: a null manager means init must build it before
                // listening can resume.
                if (telephonyManager == null)
                {
                    init();
                }
                telephonyManager.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }
    }

}
