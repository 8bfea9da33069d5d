/*
 * Loads initial user data through System.loadInit on a worker thread and hands the aUser object to
 * MessageManager. Only the first entry of the callbacks array is used, to report either the result
 * or an abort.
 */
package com.lanveria.php;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;

import java.util.TreeMap;

import org.json.JSONObject;

class InitTask extends BackgroundTask {
	PhpResult result = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final TaskCallback[] callbacks;
	
	InitTask( TaskCallback[] callbacks ) {
		this.callbacks = callbacks;
	}
	
	@Override
	public void onThreadRun() {
		TreeMap<String, Object> b = new TreeMap<String, Object>();
		post.setRetries(0);
		post.send( result, "System.loadInit", b, 20000 );

		// The reply must hold ret, ret.aUser and aUser.mvars. If any level is missing, resultCode
		// becomes -2 and nothing is loaded. mvars is only checked for; aUser as a whole is what
		// gets loaded.
		if (result.resultCode == 0) {
			JSONObject ret = JsonUtil.getJSONObject(result.response, "ret");
			if (ret == null) {
				result.resultCode = -2;
			} else {
				JSONObject aUser = JsonUtil.getJSONObject(ret, "aUser");
				if (aUser == null) {
					result.resultCode = -2;
				} else {
					JSONObject mvars = JsonUtil.getJSONObject(aUser, "mvars");
					if (mvars == null) {
						result.resultCode = -2;
					} else {
						MessageManager.getInstance().loadInitData(aUser);
					}
				}
			}
		}
	}
	
	@Override
	public void onUIBackPressed() {
		// A back press aborts the running request and tells the first callback, passing an empty
		// reason.
		if (post != null) {
			post.abort();
		}
		if (callbacks != null && callbacks.length > 0 ) {
			callbacks[0].onAbort( "" );
		}
	}
	
	@Override
	public void onAfterUIRun() {
		if (callbacks != null && callbacks.length > 0 ) {
			result.notifyCallback(callbacks[0]);
		}
	}
}
