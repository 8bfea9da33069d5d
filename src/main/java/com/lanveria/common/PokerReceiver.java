/*
 * Runs the force-push and periodic ad checks from alarms and system broadcasts. Boot or any other
 * unlisted action sets up repeating two-hour alarms: one for the update check on boot, and one for
 * the force-push check when the is_device_exist_account check is false and the last force push is
 * over two hours old. The update action starts an AdNotifier. The force-push actions fetch server
 * config through SendFcWinTask, whose response handleConfigResponse parses into this object's
 * fields. Those fields belong to the receiver instance that handled the broadcast.
 */
package com.lanveria.common;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.lanveria.TaskCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PokerReceiver extends BroadcastReceiver{

	AlarmManager alarmManager;
	private PendingIntent updatePendingIntent;
	/**
	 * Two hours; used both as an alarm period and as the minimum gap since force_push_latest_time.
	 */
	public final static int checkIntervalMillis = 2 * 60 * 60 * 1000;
	int switchState = 0;
	int frequency;
	
	NotificationManager mNotificationManager;
	Context mContext;
	/**
	 * Filled with two content strings from the server config, each defaulting to "".
	 */
	String[] contents = new String[] { "", "" };//保存强推内容
	String sdStartTime;
	String sdEndTime;
	String wfStartTime;
	String wfEndTime;
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		String action = intent.getAction();
        if("com.lanveria.check.updateactivity".equals(action)){
        	mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // A failure while creating or starting AdNotifier is only logged, so the repeating
            // alarm keeps firing.
            try {
				new AdNotifier(this, mContext).start();
			} catch (Exception e) {
				Log.i("定时更新error", "定时更新error");
			}
        }else if("com.lanveria.push.forcepushactivity_timing".equals(action)){
			// The timed check returns early only when the is_device_exist_account check is true
			// and the last force push was under two hours ago; with that check false, it fetches
			// whenever the network is up.
			if (Prefs.putBooleanObject("is_device_exist_account", false)
					&& (System.currentTimeMillis() - Prefs.getLong("force_push_latest_time", 0)) < PokerReceiver.checkIntervalMillis) {
				return;
			}

			if (NetworkUtils.isNetworkAvailable(mContext)) {
				fetchConfig(new ForcePushCallback(this));
			}
        }else if("com.lanveria.push.forcepushactivity".equals(action)){
			// Once the is_device_exist_account check is true, the recurring force-push alarm is
			// cancelled. The PendingIntent built here has the same component, action and request
			// code 0 as the one scheduled below, so cancel finds that alarm.
			if (Prefs.putBooleanObject("is_device_exist_account", false)) {

				if (alarmManager == null) {
					alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
				}
				Intent alarmIntent = new Intent(mContext, PokerReceiver.class);
				alarmIntent.setAction("com.lanveria.push.forcepushactivity");
				PendingIntent operation = PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				alarmManager.cancel(operation);

			} else {
				if (!NetworkUtils.isNetworkAvailable(mContext)){
					return;
				}
				// On Wi-Fi the config is fetched at once with ForcePushCallback; on other networks
				// only after 13:00.
				if ("wifi".equals(NetworkUtils.getApnName(mContext))) {
					fetchConfig(new ForcePushCallback(this));
				} else {
					SimpleDateFormat cnDateTimeFormat = new SimpleDateFormat("HH:mm");
					String time = cnDateTimeFormat.format(new Date());
					// HH:mm strings compare in time order, so "13:05" passes but "13:00" itself
					// does not.
					if (time.compareTo("13:00") > 0) {
						SimpleDateFormat cnDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						// Fetches when the stored force_push_date_record differs from today's
						// yyyy-MM-dd string, or when force_push_times_record is 0 or less.
						if (!cnDateFormat.format(new Date()).equals(Prefs.getString("force_push_date_record", ""))|| Prefs.getInt("force_push_times_record", 0) <= 0) {
							fetchConfig(new ForcePushScheduler(this));
						}
					}
				}
			}
        }else {// 系统启动或者电源链接
			Log.i("forcepush", "系统启动或电源连接");
			alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			// Only BOOT_COMPLETED schedules the ad-update alarm; the force-push alarm below is
			// also scheduled for any other action reaching this branch.
			if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
				Log.i("系统的广播", "系统已经启动完成");
				Intent intent2 = new Intent(mContext, PokerReceiver.class);
				intent2.setAction("com.lanveria.check.updateactivity");
				updatePendingIntent = PendingIntent.getBroadcast(mContext, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				// The start time is now, so the first run is immediate; ELAPSED_REALTIME does not
				// wake the device.
				long firstime = SystemClock.elapsedRealtime();
				alarmManager.cancel(updatePendingIntent);
				alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstime, 2 * 60 * 60 * 1000, updatePendingIntent);
			}
			// With force_push_latest_time unset (0), the gap equals the current epoch time, so the
			// alarm is always scheduled when the is_device_exist_account check is false.
			if (!Prefs.putBooleanObject("is_device_exist_account", false)
					&& (System.currentTimeMillis() - Prefs.getLong("force_push_latest_time", 0)) > PokerReceiver.checkIntervalMillis) {
				Intent intent2 = new Intent(mContext, PokerReceiver.class);
				intent2.setAction("com.lanveria.push.forcepushactivity");
				PendingIntent operation = PendingIntent.getBroadcast(mContext, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				long firstime = SystemClock.elapsedRealtime();
				alarmManager.cancel(operation);
				alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstime, PokerReceiver.checkIntervalMillis,operation);
			}
		}
	}

	private void fetchConfig(TaskCallback callback) {
		// Runs SendFcWinTask through TipsTaskLauncher with no activity and no tips text; the
		// callback passed in decides what happens with the response.
		TipsTaskLauncher.executeWithTips(null, null, false,new SendFcWinTask(this, callback));
	}

	void handleConfigResponse(PhpResult result) {
		// Without a ret object, resultCode is set to -2 to mark the response as unusable.
		JSONObject root = JsonUtil.getJSONObject(result.response, "ret");
		if (root != null) {
			// A missing rg counts as 1. Any other value stores is_device_exist_account as true,
			// which the force-push branches of onReceive check.
			int register = JsonUtil.getInt(root, "rg", 1);
			if (register == 1) {
				switchState = JsonUtil.getInt(root, "switch", 0);
				if(switchState==1){//统计可强推的设备
					StatUploader.addTimedRecord(21037,false,"可强制推送设备="+PhpRequestHelper.getInstance().macDeviceIdHash());
				}

				JSONArray contentArray = JsonUtil.getJSONArray(root, "content");
				// Exactly two slots are read, each falling back to "" through JsonUtil.getString.
				for (int i = 0; i < 2; i++) {
					contents[i] = JsonUtil.getString(contentArray, i, "");				}
				
				JSONObject sdTime = JsonUtil.getJSONObject(root, "sd_time");
				sdStartTime = JsonUtil.getString(sdTime, "s_time", "");
				sdEndTime = JsonUtil.getString(sdTime, "e_time", "");
				
				JSONObject wfTime = JsonUtil.getJSONObject(root, "n_wf_time");
				wfStartTime = JsonUtil.getString(wfTime, "s_time", "");
				wfEndTime = JsonUtil.getString(wfTime, "e_time", "");
				
				frequency = JsonUtil.getInt(root, "hz", 0);
			} else {
				Prefs.putBoolean("is_device_exist_account", true);
			}
		} else {
			result.resultCode = -2;
		}
	}
	//判断程序是否在前台运行
    final boolean isAppInForeground() {
        String packageName = mContext.getPackageName();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the top task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

        String topActivityInfo = null;
        if (tasks != null && !tasks.isEmpty()) {
            topActivityInfo = tasks.get(0).topActivity.getPackageName();
        }
        // startsWith also counts packages whose names merely begin with this package name as
        // foreground.
        if (packageName != null && topActivityInfo != null && topActivityInfo.startsWith(packageName)) {
            Log.d("forcepush","程序正运行于前台");
            return true;
        } else {
            return false;
        }
    }

}
