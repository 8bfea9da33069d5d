/*
 * Asks the server, on a background thread, about one user's receivable state. It reports the
 * answer to the activity's handler as message 2, with the value in obj. The request is
 * Presents.receivable with "to" set to targetUid, mode 0 and a timeout of 5000.
 */
package com.lanveria.entity.interact;

import android.os.Message;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取指定用户的 receivable 状态
 */
class FetchReceivableTask extends BackgroundTask {
	final InteractActivity activity;
	private final int targetUid;

	FetchReceivableTask(final InteractActivity activity, final int targetUid) {
		this.activity = activity;
		this.targetUid = targetUid;
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		PhpRequest requester = new PhpRequest();
		PhpResult result = new PhpResult();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("to", targetUid);
		requester.setMode(0);
		requester.request(result, "Presents.receivable", map, 5000);
		// A missing "ret" object, or a "receivable" value that is missing or not an integer, sends
		// no message at all.
		if (result.resultCode == 0) {
			JSONObject ret = JsonUtil.getJSONObject(result.response, "ret");
			if (ret != null) {
				try {
					int receivable = ret.getInt("receivable");
					Message msg = new Message();
					msg.obj = receivable;
					msg.what = 2;
					activity.handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Message msg = new Message();
			// A failed request is reported as 0, which is the same message the handler gets when
			// the server answers 0.
			msg.obj = 0;
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}

	}

	@Override
	public void onUIBackPressed() {
	}

}
