/*
 * Android service that owns the process-wide SocketClient held in a static field. When the service
 * is created it builds a fresh client and connects it, but only if MessageManager reports a login
 * id above zero. When the service is destroyed it closes that client. Other code reaches the
 * client through getSharedClient, which also creates one if none exists yet, so callers can get a
 * client before the service starts.
 */
package com.message.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanveria.common.AppLog;
import com.lanveria.message.MessageManager;

public class Msg_SocketService extends Service {
	private final String TAG = "Service---->"; 
	private final IBinder binder = new SocketServiceBinder(this);
	/**
	 * Static, so one client is shared by every service instance and every getSharedClient caller,
	 * and it outlives a single service instance.
	 */
	private static SocketClient sharedClient = null;
	/**
	 * Creates the client lazily on first use, so this never returns null; a later onCreate still
	 * replaces it with a new instance.
	 */
	public static SocketClient getSharedClient() {
		if (sharedClient == null) {
			sharedClient = new SocketClient();
		}
		return sharedClient;
	}
	public void setSharedClient(SocketClient sharedClient) {
		Msg_SocketService.sharedClient = sharedClient;
	}
	@Override
	public IBinder onBind(Intent intent) {
		AppLog.logInfoTag(TAG, "onBind");
		return null;
	}
	@Override
	public void onCreate() {
		// A new client is created on every onCreate, whether or not a login id exists; the static
		// field then points at it for getSharedClient callers.
		sharedClient = new SocketClient();
		AppLog.logInfoTag(TAG, "onCreate");
		// Login type 0 is passed as the short that onConnected writes into the login packet.
		if (MessageManager.getInstance().getLoginId() > 0)
			sharedClient.connect(
					MessageManager.getInstance().getLoginId(), 
					(short) 0);
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		AppLog.logInfoTag(TAG, "onDestroy");
		// Closes whichever client the static field holds at this moment, including one set through
		// setSharedClient.
		sharedClient.close();
		super.onDestroy();
		
	}
	@Override
	public void onStart(Intent intent, int startId) {
		AppLog.logInfoTag(TAG, "onStart");
		super.onStart(intent, startId);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.logInfoTag(TAG, "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

}
