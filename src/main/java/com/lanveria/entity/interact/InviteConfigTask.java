/*
 * Fetches the invite configuration from the server and lets the helper apply the section chosen by
 * configType. The request and applyConfig run in onThreadRun, and onAfterUIRun then reports to the
 * caller's callback.
 */
package com.lanveria.entity.interact;

import java.util.TreeMap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

@SuppressWarnings("rawtypes")
class InviteConfigTask extends BackgroundTask {

	private final int configType;
	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final TaskCallback callback;
	final SocialInviteHelper owner;

	InviteConfigTask(SocialInviteHelper socialInviteHelper,
			int configType, TaskCallback callback) {
		owner = socialInviteHelper;
		this.configType = configType;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		// The callback is notified only when the result code is 0, so a failed fetch gives the
		// caller no notification.
		if (response.resultCode == 0)
			response.notifyCallback(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap map = new TreeMap();
		post.setRequestMode(0);
		// No parameters are sent; the config type is applied locally and is not part of the
		// request.
		post.request(response, "Invite.getConfig", map, 15000);
		if (response.resultCode == 0) {
			// Helper fields are updated here, so they are already set when the callback runs
			// afterwards.
			owner.applyConfig(response, configType);
		}
	}

	@Override
	public void onUIBackPressed() {
	}

}
