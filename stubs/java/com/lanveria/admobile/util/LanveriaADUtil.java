package com.lanveria.admobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import com.lanveria.admobile.broadcast.NetworkStateReceiver;
import com.lanveria.admobile.entity.AdTask;
import com.lanveria.admobile.entity.BasicMessageData;

import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad module's missing entry point: push(context, params, eventType) queues one
 * event on the module's worker thread, which sends it to the ad server (system property
 * "admobile.server", default a stand-in address on 127.0.0.1) or stores it; the stored events are
 * sent again whenever "com.lanveria.admobile.service" is broadcast (NetworkStateReceiver, registered
 * here for connectivity changes).
 */
public class LanveriaADUtil {
	public static final String ACTION_SERVICE = "com.lanveria.admobile.service";
	private static TaskThread worker;
	private static boolean receiverRegistered;

	/** hands tasks to the worker in order, waiting while it is busy, off the caller's thread */
	private static final ExecutorService handoff = Executors.newSingleThreadExecutor();

	public static synchronized void push(Context context, Map<String, String> params, int eventType) {
		Context app = context.getApplicationContext();
		registerRetry(app);
		run(app, new AdTask(buildMessage(app, params, eventType)));
	}

	static synchronized void run(Context app, final AdTask task) {
		if (worker == null) {
			worker = new TaskThread(0, app);
			worker.setDaemon(true);
			worker.start();
		}
		final TaskThread thread = worker;
		handoff.execute(new Runnable() {
			public void run() {
				synchronized (thread) {
					thread.setArgument(task);
					thread.setRun(true);
				}
			}
		});
	}

	private static void registerRetry(Context app) {
		if (receiverRegistered) {
			return;
		}
		receiverRegistered = true;
		BroadcastReceiver retry = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				run(c.getApplicationContext(), new AdTask());
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_SERVICE);
		// connectivity changes reach only receivers registered at run time (API 26+)
		IntentFilter connectivity = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		if (Build.VERSION.SDK_INT >= 33) {
			app.registerReceiver(retry, filter, Context.RECEIVER_NOT_EXPORTED);
			app.registerReceiver(new NetworkStateReceiver(), connectivity, Context.RECEIVER_EXPORTED);
		} else {
			app.registerReceiver(retry, filter);
			app.registerReceiver(new NetworkStateReceiver(), connectivity);
		}
	}

	static BasicMessageData buildMessage(Context app, Map<String, String> params, int eventType) {
		BasicMessageData data = new BasicMessageData();
		data.serverUrl = System.getProperty("admobile.server", "http://127.0.0.1:8088/ad/event");
		data.recordId = UUID.randomUUID().toString();
		data.triggerTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
		data.eventType = String.valueOf(eventType);
		data.uid = params.get("uid");
		data.platformUid = params.get("fb_appId");
		data.httpRef = params.get("recall_extra");
		data.pmode = params.get("pay_mode");
		data.amount = params.get("pay_money");
		data.rate = params.get("pay_rate");
		data.androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
		data.deviceId = data.androidId;
		data.appOs = "android " + Build.VERSION.RELEASE;
		data.api = String.valueOf(Build.VERSION.SDK_INT);
		data.deviceType = Build.MODEL;
		data.pixelInfo = app.getResources().getDisplayMetrics().widthPixels + "x"
				+ app.getResources().getDisplayMetrics().heightPixels;
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			data.appVersion = info.versionName;
		} catch (Exception e) {
			data.appVersion = "";
		}
		data.sig = md5(data.recordId + data.eventType + data.triggerTimestamp + data.deviceId);
		return data;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
