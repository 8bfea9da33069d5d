/*
 * Receives C2DM broadcasts: a registration result stores the issued id in Prefs, and an incoming
 * message becomes a status-bar notification that opens OpeningShowActivity. onReceive stores its
 * Context in a field before dispatching, and handleReceive reads that field to build the
 * notification and its PendingIntent, so both handlers only work when called from onReceive. Each
 * message saves its ruleId and a numeric pushId to Prefs and copies ruleId to LanveriaApp.lastUrl.
 * When ruleId equals specialRuleId, the "e" payload also configures PayManager.
 */
package com.lanveria.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.message.PayManager;

import java.util.Set;

/**
 * 消息接收
 */
public class C2dmReceiver extends BroadcastReceiver {
    
    /**
     * Reassigned on every onReceive call; handleReceive uses it for the Intent, PendingIntent and
     * NotificationManager lookups.
     */
    private Context context;
    private static final String TAG = "ANDROID_GCM";
    /**
     * 特殊规则id
     */
    public static final int specialRuleId = 10011;

    /**
     * 处理注册id响应
     * 
     * @param intent
     */
    private void handleRegistration(Intent intent) {
        String registrationId = intent.getStringExtra("registration_id");
        String error = intent.getStringExtra("error");
        String unregistered = intent.getStringExtra("unregistered");

        // An error or unregistered extra takes precedence over any registration id. Only a
        // non-null, non-empty id with neither of those present is saved under gcm_registered_id.
        if (error != null || unregistered != null) {
            // 出错或已注销时不保存
        } else if (registrationId != null && !"".equals(registrationId)) {
            // 存储新注册得到的id
            Prefs.putString("gcm_registered_id", registrationId);
        }
    }

    /**
     * 处理消息响应
     * 
     * @param intent
     */
    @SuppressWarnings("deprecation")
    private void handleReceive(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            LanveriaApp.onLoginMethodChanged(LanveriaApp.getLoginMethod());
            // 解析消息数据包
            String t = bundle.getString("t");
            String sender = bundle.getString("sender");
            String ruleId = bundle.getString("ruleId");
            String e = bundle.getString("e");
            // 发出notification
            if (LanveriaApp.getInstance().isTestMode()) {
                Set<String> ks = bundle.keySet();
                for (String k: ks) {
                    String info = bundle.getString(k);
                    Log.d(TAG, "push-->key:" + k + ",value:" + info + "\n");
                }
            }
            // -1 marks a message without an e extra, and that is the value later stored under
            // pushId.
            int pushId = -1;
            if (e != null) {
                pushId = NumberUtil.getInt(e);
            }
            Notification notification = new Notification(R.drawable.ic_launcher,
                t, System.currentTimeMillis());
            Intent openActivityIntent = new Intent(context, OpeningShowActivity.class);

            // For the special rule, e must hold at least two pipe-separated fields. For example
            // "5|2" enables PayManager with lastResult 5 and selectedIndex 2; each field is read
            // with NumberUtil.getInt and 0 as the fallback argument.
            if (NumberUtil.getInt(ruleId) == specialRuleId 
                && e != null) {
                String[] infos = e.split("\\|");
                if (infos != null && infos.length >= 2) {
                    PayManager.getInstance().enabled = true;
                    PayManager.getInstance().lastResult = NumberUtil.getInt(infos[0], 0);
                    PayManager.getInstance().selectedIndex = NumberUtil.getInt(infos[1], 0);
                }
            }
            // The rule id and push id are stored before the notification is posted, so they are
            // already in place when the user taps it.
            Prefs.putString("ruleId", ruleId);
            Prefs.putInt("pushId", pushId);
            LanveriaApp.getInstance().lastUrl=ruleId;
            // With request code 0 and the same target, successive messages share one PendingIntent
            // that FLAG_UPDATE_CURRENT updates in place.
            PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                0,
                openActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notification.setLatestEventInfo(context, t, sender, contentIntent);
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;

            NotificationManager manager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);
            // NotificationBroadcast also posts under id 10, so a new push replaces any
            // notification already shown under that id.
            manager.notify(10, notification);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {        
        // When Prefs.putBooleanObject with key autotuisong returns false, both registration and
        // message broadcasts are dropped here.
        if(!Prefs.putBooleanObject("autotuisong", true))
        	return;
        this.context = context;
        String action = intent.getAction();
        // The intent must carry an action. Registration and message actions are dispatched, and
        // anything else is only logged.
        if (action.equals("com.google.android.c2dm.intent.REGISTRATION")) {
            handleRegistration(intent);
        } else if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {
            handleReceive(intent);
        } else {
            Log.d(TAG, "action:" + action);
        }

    }
}
