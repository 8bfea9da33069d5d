/*
 * TaskCallback that, on success, reschedules two wake-up broadcasts to PokerReceiver marking the
 * start and end of a daily time window. Only onSucceed does anything, and only when
 * Prefs.putBooleanObject for "is_device_exist_account" returns false and the receiver's
 * switchState is 1. It reads and writes state on the receiver it was built with: mContext,
 * alarmManager, switchState, wfStartTime and wfEndTime.
 */
package com.lanveria.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;

import java.util.Calendar;

class ForcePushScheduler implements TaskCallback {
    final PokerReceiver receiver;

    ForcePushScheduler(PokerReceiver pokerReceiver) {
        receiver = pokerReceiver;
    }

    @Override
    public void onAbort(String msg) {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onJsonError(String msg) {
    }

    @Override
    public void onNetWorkError(String msg) {
    }

    @Override
    public void onSucceed() {
        if (!Prefs.putBooleanObject(
                "is_device_exist_account", false)) {
            if (receiver.switchState == 1) {
                receiver.alarmManager = (AlarmManager) receiver.mContext
                        .getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(receiver.mContext,
                        PokerReceiver.class);
                intent.setAction("com.lanveria.push.forcepushactivity_timing");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        receiver.mContext, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Request codes 0 and 1 make two distinct PendingIntents for the same action, so
                // the start and end alarms are cancelled and set independently.
                receiver.alarmManager.cancel(pendingIntent);
                PendingIntent endPendingIntent = PendingIntent.getBroadcast(
                        receiver.mContext, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                receiver.alarmManager.cancel(endPendingIntent);
                // Times are "HH:MM" strings; fewer than two parts falls back to 17:00 for the
                // start and 19:00 for the end. For example "08:30" sets hour 8 and minute 30.
                String[] startStr = receiver.wfStartTime.split(":");
                if (startStr == null || startStr.length < 2) {
                    startStr = new String[] { "17", "00" };
                }
                String[] endStr = receiver.wfEndTime.split(":");
                if (endStr == null || endStr.length < 2) {
                    endStr = new String[] { "19", "00" };
                }
                // The calendar keeps today's date, so both alarms target today; for a time already
                // past, AlarmManager delivers the broadcast at once.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,
                        NumberUtil.getInt(startStr[0]));
                calendar.set(Calendar.MINUTE,
                        NumberUtil.getInt(startStr[1]));
                calendar.set(Calendar.SECOND, 0);
                long firstTime = calendar.getTimeInMillis();
                receiver.alarmManager
                        .set(AlarmManager.RTC_WAKEUP, firstTime, pendingIntent);
                // The same calendar is reused, so the end alarm falls on the same day as the start
                // even when the end time is earlier.
                calendar.set(Calendar.HOUR_OF_DAY,
                        NumberUtil.getInt(endStr[0]));
                calendar.set(Calendar.MINUTE, NumberUtil.getInt(endStr[1]));
                calendar.set(Calendar.SECOND, 0);
                long endTime = calendar.getTimeInMillis();
                receiver.alarmManager.set(AlarmManager.RTC_WAKEUP, endTime,
                        endPendingIntent);
            }
        }
    }

    @Override
    public void onUserDefineError(int errorCode, String msg) {
    }

}
