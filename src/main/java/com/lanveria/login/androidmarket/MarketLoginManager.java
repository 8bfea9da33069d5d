/*
 * Starts the login, guest and update-check background tasks for the login activity and holds the
 * update details those tasks fill in. Each method builds a task and hands it to TipsTaskLauncher
 * with the stored activity; the no-argument constructor leaves that activity null. UpdateCheckTask
 * writes updateType, desc, updateUrl and webStatus after the prelogin call.
 */
package com.lanveria.login.androidmarket;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpRequestHelper;

public class MarketLoginManager {

	LoginAndroidMarketActivity activity;

	/**
	 * -1 means no update was reported; UpdateCheckTask posts message 1 to the activity only when
	 * it differs.
	 */
	public int updateType = -1;
	public String desc = "";
	public String updateUrl = "";
	public int webStatus;

	public MarketLoginManager() {
	}

	public MarketLoginManager(LoginAndroidMarketActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the first 9 characters of the device id, e.g. "123456789012345" gives "123456789"; a
	 * null id or one shorter than 9 gives "-1".
	 */
	private String readImei() {
		TelephonyManager tm;
		tm = (TelephonyManager) LanveriaApp.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE);
		String imei = PhpRequestHelper.deviceId(tm);
		String guestName = "-1";
		if (imei != null && imei.length() >= 9) {
			imei = imei.substring(0, 9);
			guestName = imei;
			if (LanveriaApp.getInstance().isDebugMode()) {
				AppLog.logInfoMessage(this, "imei:" + imei);
			}
		}
		return guestName;
	}

	public void loginWithCallback(LoginAndroidMarketActivity activity,
			TaskCallback callback) {
		// The task gets the activity argument, while the launcher uses the stored field.
		LoginWithCallbackTask task = new LoginWithCallbackTask(this, activity,
				callback);
		String tips = null;
		TipsTaskLauncher.executeWithTips(this.activity, tips, false, task);
	}

	public void guestLogin(GuestLoginCallback callback, String verifyCode) {
		String guestName = readImei();
		// No usable device id ends the attempt at once through onFailed, with no request sent.
		if (guestName.equals("-1")) {
			callback.onFailed();
		} else {
			// guestName is already 9 characters here, so the nick is e.g. "Guest: 123456789".
			String mnick = "Guest: " + guestName.substring(0, 9);
			String tips = LanveriaApp.getInstance().getString(R.string.php_login);
			OneKeyLoginTask task = new OneKeyLoginTask(this, guestName, mnick,
					verifyCode, callback);
			TipsTaskLauncher.executeWithTips(activity, tips, true, task);
		}
	}

	public void accountLogin(String mUid, String mbig, String mnick,
			AccountLoginCallback callback, String verifyCode) {
		// Unlike guestLogin, which relies on GuestLoginListener for this, every accountLogin call,
		// including resends from the popup, stamps its own start time.
		UploadReporter.forId(100008).report(
				100008, "start_time",
				System.currentTimeMillis() / 1000, false);
		String tips = LanveriaApp.getInstance().getString(R.string.php_login);
		AccountLoginTask task = new AccountLoginTask(this, mUid, mnick, mbig,
				verifyCode, callback);
		TipsTaskLauncher.executeWithTips(activity, tips, true, task);
	}

	public void checkUpdate() {
		UpdateCheckTask task = new UpdateCheckTask(this);
		// No tips text is given for the update check.
		TipsTaskLauncher.executeWithTips(activity, null, true, task);
	}
}
