/*
 * Starts a guest login when the guest button is clicked, resetting the login mode and session id
 * first and stamping the start time for report 100008.
 */
package com.lanveria.login.androidmarket;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ForcePushActivity;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.constants.PHPCMDConstants;

class GuestLoginListener implements View.OnClickListener {

	final LoginAndroidMarketActivity activity;

	GuestLoginListener(LoginAndroidMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LanveriaApp.getInstance().loginMode = 0;
		// CURRENT_SID is a shared static, so this value applies to the requests sent after the
		// click.
		PHPCMDConstants.CURRENT_SID = "79";
		UploadReporter.forId(100008).report(
				100008, "start_time",
				System.currentTimeMillis() / 1000, false);
		// Building the callback reports entrance_id "2"; the null code means no verification code
		// is sent.
		GuestLoginCallback task = new GuestLoginCallback(activity);
		activity.loginManager.guestLogin(task, null);
		// The extra stat 21037 is sent only while the force-push screen is showing.
		if (ForcePushActivity.isShowing) {
			StatUploader.report(21037,
	                false, "\u70b9\u51fb\u6e38\u5ba2\u767b\u9646\u6e38\u620f\u6b21\u6570=1");
		}
	}

}
