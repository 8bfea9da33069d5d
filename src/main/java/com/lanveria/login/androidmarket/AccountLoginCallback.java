/*
 * Receives the outcome of an account login request and turns it into UI changes and analytics
 * reports for the login screen. The login task fills errorCode, errorDesc, verifyImage and
 * validConf before the result is delivered, and the handlers branch on those fields. A 2001 code
 * opens a verification popup whose listener resends the login with the entered code through this
 * same callback, so the popup is kept across retries until success. The failure handlers close the
 * attempt under report id 100008 with an end time, ret_code "1" and a message.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.UploadReporter;
import com.solratro.CommonPopup;
import com.solratro.StandardSmallPopup;

import org.json.JSONArray;

public class AccountLoginCallback implements TaskCallback {

	final LoginAndroidMarketActivity activity;
	/**
	 * Set by the login task from the server's errorCode; 0 unless the task writes it.
	 */
	int errorCode;
	String errorDesc;
	String verifyImage;
	JSONArray validConf;
	/**
	 * Created on the first 2001 code and reused for later 2002 retries; cleared only on success.
	 */
	private CommonPopup verifyWindow;

	public AccountLoginCallback(LoginAndroidMarketActivity activity) {
		this.activity = activity;
		// Logs entrance_id "0" under id 100003 as soon as the callback is built, before any
		// request runs.
		UploadReporter.forId(100003).report(
				100003, "entrance_id", "0", false);
	}


	@Override
	public void onAbort(String message) {
		activity.setLoginButtonsEnabled(true);
		if (verifyWindow != null) {
			verifyWindow.hide();
		}
	}

	@Override
	public void onFailed() {
		// For -2 the server text is shown in popup 115; when that text is null or empty no message
		// appears, but the buttons are still re-enabled below.
		if (errorCode == -2) {
			if (errorDesc != null && !"".equals(errorDesc)) {
				String upperLimit = "";
				String[] items = errorDesc.split(" ");
				// With exactly three space-separated words, e.g. "limit is 50", upperLimit becomes
				// "50".
				if (items.length == 3) {
					upperLimit = items[2];
				}
				try {
					activity.openPopupWindow(
							115,
							new StandardSmallPopup(activity, 0, "", errorDesc, null));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			LanveriaApp.getInstance().showToast(activity.getString(R.string.fail));
			if (verifyWindow != null) {
				verifyWindow.hide();
			}
		}
		activity.setLoginButtonsEnabled(true);
		// ret_code 1 under 100003 is reported here only, not in the other failure handlers.
		UploadReporter.forId(100003).report(
				100003, "ret_code", 1, true);
		// Dividing by 1000 reports whole seconds, e.g. 12345 ms gives 12.
		UploadReporter.forId(100008).report(
				100008, "end_time",
				System.currentTimeMillis() / 1000, false);
		UploadReporter.forId(100008).report(
		        100008, "ret_code", "1", false);
		UploadReporter.forId(100008).report(
                100008, "ret_msg", errorDesc, true, 1);
	}

	@Override
	public void onJsonError(String message) {
		activity.setLoginButtonsEnabled(true);
		// Debug builds show the raw parser message; others show a localized login failure text.
		if (LanveriaApp.getInstance().isDebugMode()) {
            LanveriaApp.getInstance().showToast(message);
        } else {
            LanveriaApp.getInstance().showToast(activity.getString(R.string.login_fail));
        }
		if (verifyWindow != null) {
			verifyWindow.hide();
		}
		UploadReporter.forId(100008).report(
				100008, "end_time",
				System.currentTimeMillis() / 1000, false);
		UploadReporter.forId(100008).report(
		        100008, "ret_code", "1", false);
		UploadReporter.forId(100008).report(
                100008, "ret_msg", message, true, 1);
	}

	@Override
	public void onNetWorkError(String message) {
		activity.setLoginButtonsEnabled(true);
		if (LanveriaApp.getInstance().isDebugMode()) {
            LanveriaApp.getInstance().showToast(message);
        } else {
            LanveriaApp.getInstance().showToast(activity.getString(R.string.net_error));
        }
		if (verifyWindow != null) {
			verifyWindow.hide();
		}
		UploadReporter.forId(100008).report(
				100008, "end_time",
				System.currentTimeMillis() / 1000, false);
		UploadReporter.forId(100008).report(
		        100008, "ret_code", "1", false);
		UploadReporter.forId(100008).report(
                100008, "ret_msg", message, true, 1);
	}

	@Override
	public void onSucceed() {
		// 设置按钮不可用
		activity.setLoginButtonsEnabled(false);
		// loginMode 1 marks account login; the guest path uses 0.
		LanveriaApp.getInstance().loginMode = 1;
		if (verifyWindow != null) {
			verifyWindow.hide();
			// Dropping the popup makes a later login build a fresh one with new image data.
			verifyWindow = null;
		}
		activity.onLoginSuccess();
	}

	@Override
	public void onUserDefineError(int code, String message) {
		// Branches on the errorCode field filled by the task, not on the code argument.
		if (errorCode == 2001) {
			if (verifyWindow == null) {
				verifyWindow = new CommonPopup(activity, verifyImage, validConf);
			}
			// A new listener is attached each time so its resend goes through this callback.
			verifyWindow.setCallback(new AccountPopupListener(this));
			verifyWindow.show();
		} else if (errorCode == 2002) {
			if (verifyWindow != null) {
				// 2002 reports a rejected code inside the existing popup; if none exists nothing
				// is shown and setLoginButtonsEnabled is not called.
				verifyWindow.onSubmitFailed();
				verifyWindow.show();
			}
		} else if(errorCode == 2000) {
			// For 2000 the delivered message text is shown before the buttons come back.
			LanveriaApp.getInstance().showToast(message);
			activity.setLoginButtonsEnabled(true);
		} else {
		    activity.setLoginButtonsEnabled(true);
		}
		UploadReporter.forId(100008).report(
				100008, "end_time",
				System.currentTimeMillis() / 1000, false);
		UploadReporter.forId(100008).report(
		        100008, "ret_code", "1", false);
		UploadReporter.forId(100008).report(
                100008, "ret_msg", message, true, 1);
	}
}
