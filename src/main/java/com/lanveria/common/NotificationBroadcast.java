/*
 * Drives local reminder notifications from a repeating alarm. recordLogin stores the login time in
 * the notification SharedPreferences and schedules an hourly alarm back to this receiver. Each
 * alarm either advances a staged reminder schedule or, on the other branch, shows a next-day login
 * tip; both act only during the 19:00 hour. The stage stored under which_push moves through 0, 1,
 * 2, 7, 15, 30, 31, 32, 33 and 34 as the time since the last login grows, and each advance shows
 * one random message.
 */
package com.lanveria.common;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;

import java.sql.Time;
import java.util.Random;

/**
 * 消息通知广播
 */
public class NotificationBroadcast extends BroadcastReceiver {
    /**
     * One day in milliseconds; the stage thresholds are multiples of it.
     */
    private static final long oneDayMillis = 24*60*60*1000;
    /**
     * An alarm period of one hour, so the alarm falls into the one-hour 19:00 window roughly once
     * a day.
     */
    private static long intervalMillis = 60*60*1000;

    /**
     * 更新推送提醒时间机制
     * @param context
     */
    private void updatePushStage(Context context) {
        Context ctx = context;
        SharedPreferences settings = ctx.getSharedPreferences("notification", 0);
        SharedPreferences.Editor editor = settings.edit();
        // A login_time of 0 means recordLogin has never run, and the hour check below then does
        // nothing.
        long loginTime = settings.getLong("login_time", 0);
        int which_push = settings.getInt("which_push", 0);

        AppLog.logDebugMessage(this, "sendNotification loginTime:" + loginTime);
        AppLog.logDebugMessage(this,  "sendNotification which_push:" + which_push);

        // getHours gives the local hour of day; only alarms within hour 19 go on.
        int hour = new Time(System.currentTimeMillis()).getHours();
        if (hour >= 19 && hour < 20 && loginTime > 0) {
            long loginIntervalTime = System.currentTimeMillis() - loginTime;
            AppLog.logDebugMessage(this, "sendNotification loginIntervalTime:" + loginIntervalTime);

            // At most one stage advances per call, and each branch needs both the previous stage
            // and enough elapsed time. Example: logged in 50 hours ago at stage 1, 50h is at least
            // 48h, so the stage becomes 2; from there a later call must wait until 7 days have
            // passed.
            if (loginIntervalTime >= oneDayMillis && which_push == 0) {
                editor.putInt("which_push", 1);
            } else if (loginIntervalTime >= oneDayMillis * 2 && which_push == 1) {
                editor.putInt("which_push", 2);
            } else if (loginIntervalTime >= oneDayMillis * 7 && which_push == 2) {
                editor.putInt("which_push", 7);
            } else if (loginIntervalTime >= oneDayMillis * 15 && which_push == 7) {
                editor.putInt("which_push", 15);
            } else if (loginIntervalTime >= oneDayMillis * 30 && which_push == 15) {
                // From stage 30 on, the threshold is 15 days again. Once 30 days have passed
                // without a login, each later call in the window advances one step until 34.
                editor.putInt("which_push", 30);
            } else if (loginIntervalTime >= oneDayMillis * 15 && which_push == 30) {
                editor.putInt("which_push", 31);
            } else if (loginIntervalTime >= oneDayMillis * 15 && which_push == 31) {
                editor.putInt("which_push", 32);
            } else if (loginIntervalTime >= oneDayMillis * 15 && which_push == 32) {
                editor.putInt("which_push", 33);
            } else if (loginIntervalTime >= oneDayMillis * 15 && which_push == 33) {
                editor.putInt("which_push", 34);
            } else {
                return;
            }
            // The new stage is committed before the notification is shown.
            editor.commit();
            showNotification(ctx, getRandomPushMessage());
        }
    }

    private static void scheduleAlarm(Context context) {
        Intent intent = new Intent(context, NotificationBroadcast.class);
        // Request code 0 with the same explicit intent gives an equal PendingIntent on every call,
        // so scheduling again after a later login replaces the existing alarm instead of adding
        // another.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device; the first alarm fires one
        // interval after scheduling.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + intervalMillis,
                        intervalMillis, alarmIntent);
    }

    public static void recordLogin(Context context) {
        Context ctx = context;
        SharedPreferences settings = ctx.getSharedPreferences("notification", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Each login resets login_time, restarting the elapsed-time count that updatePushStage
        // compares against; which_push is left unchanged.
        editor.putLong("login_time", System.currentTimeMillis());
        editor.commit();
        scheduleAlarm(context);
    }

    /**
     * 显示推送消息notification
     * @param context
     */
    @SuppressWarnings("deprecation")
    private void showNotification(Context context, String pushMessage) {
        LanveriaApp.onLoginMethodChanged(LanveriaApp.getLoginMethod());
        // This first Notification only supplies the when timestamp; the Builder result below
        // replaces it.
        Notification notification = new Notification(R.drawable.ic_launcher,
                pushMessage, System.currentTimeMillis());
        // Adding MAIN and LAUNCHER makes the tap open the app the way the launcher icon does.
        Intent openActivityIntent = Route.getLaunchIntent(context);
        openActivityIntent.setAction("android.intent.action.MAIN");
        openActivityIntent.addCategory("android.intent.category.LAUNCHER");

        PendingIntent contentIntent = PendingIntent.getActivity(
            context,
            0,
            openActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher).setTicker(pushMessage).setWhen(notification.when).setContentTitle(pushMessage).setContentText(pushMessage).setContentIntent(contentIntent).build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        NotificationManager manager = (NotificationManager)context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // C2dmReceiver also posts under id 10, so this replaces any notification shown under that
        // id.
        manager.notify(10, notification);
    }

    /**
     * 获得推送消息
     */
    public static String getRandomPushMessage() {
        String[] msgs = { 
        		LanveriaApp.getInstance().getString(R.string.push_message1),
        		LanveriaApp.getInstance().getString(R.string.push_message2),
        		LanveriaApp.getInstance().getString(R.string.push_message3),
        		LanveriaApp.getInstance().getString(R.string.push_message4),
        		LanveriaApp.getInstance().getString(R.string.push_message5),
        		LanveriaApp.getInstance().getString(R.string.push_message6),
        		LanveriaApp.getInstance().getString(R.string.push_message7),
        		LanveriaApp.getInstance().getString(R.string.push_message8),
        		LanveriaApp.getInstance().getString(R.string.push_message9),
        		LanveriaApp.getInstance().getString(R.string.push_message10),
        		LanveriaApp.getInstance().getString(R.string.push_message11),
        		LanveriaApp.getInstance().getString(R.string.push_message12),
        		LanveriaApp.getInstance().getString(R.string.push_message13)
        };
        // Uniform pick over the 13 strings: nextInt(13) returns 0 to 12.
        int index = new Random().nextInt(msgs.length);
        return msgs[index].toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the autotuisong check returns true, the staged schedule runs. Otherwise, if either
        // tip check returns true, a tomorrow-login tip is shown on each alarm in hour 19, with no
        // stage tracking.
        if(Prefs.putBooleanObject("autotuisong", true)){
            updatePushStage(context);
        }
        else{
            if (Prefs.putBooleanObject("tomorrowtips", true) || 
            		Prefs.putBooleanObject("newGiftBag_tomorrowtips", true)) {
                int hour = new Time(System.currentTimeMillis()).getHours();
                if (hour >= 19 && hour < 20) {
                    String pushMessage = context.getString(R.string.tomorrow_login);
                    showNotification(context, pushMessage);
                }
            }
        }
    }
}
