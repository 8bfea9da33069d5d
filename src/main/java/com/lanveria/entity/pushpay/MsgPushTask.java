/*
 * Requests push content for one push type through "Goods.getMsgpushByType" with a 10-second
 * timeout. PushPayData parses the reply into the callback and the shared goods list on the worker
 * thread, and the callback is notified on the UI thread unless the activity is finishing.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BackgroundTask;
import com.lanveria.login.LoginMethod;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

class MsgPushTask extends BackgroundTask {
	final PushPayData loader;
	private final MsgPushDataCallback callback;
	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final int pushType;

	MsgPushTask(PushPayData loader, int pushType, MsgPushDataCallback callback) {
		this.loader = loader;
		this.pushType = pushType;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (!loader.context.isFinishing()) {
			response.notifyCallback(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("id", pushType);
		// Only type 2 under LoginMethod.FB_TL also sends the current room id as "tblind".
		if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL && pushType == 2) {
			params.put("tblind", RoomState.getInstance().getRoomId());
		}
		params.put("trigger", 1);
		post.setMode(0);
		post.execute(response, "Goods.getMsgpushByType", params, 10000);
		if (response.resultCode == 0) {
			// Parsing runs only on a zero result code; a JSON error during it rewrites resultCode
			// to -2 before the UI-thread notify.
			loader.parsePushData(response, callback, pushType);
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		callback.onAbort("");
	}
}
