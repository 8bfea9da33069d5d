/*
 * Saves a changed nickname and gender with Misc.setUserField, copies the values the server echoes
 * back into MessageManager, and hands phpResult to the callback. Only fields that differ from the
 * cached ones are sent. The volatile aborted flag, set by onUIBackPressed, is checked before the
 * request, after it and before dispatch. A back press therefore stops the save where it still can
 * and keeps the callback from getting a result after onAbort.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class UpdateProfileTask extends BackgroundTask {

	final UserInfoManager owner;
	private final String nick;
	private final String gender;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest request = new PhpRequest();
	private volatile boolean aborted = false;

	UpdateProfileTask(UserInfoManager owner, String nick, String gender, TaskCallback callback) {
		this.owner = owner;
		this.nick = nick;
		this.gender = gender;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		// Skips the callback once the activity is finishing or back was pressed, so the callback
		// sees nothing for a closed screen or an aborted save.
		if (!aborted && !owner.activity.isFinishing()) {
			phpResult.dispatch(callback);
		}
	}

	@Override
	public void onThreadRun() {
		String key;
		JSONObject object;

		TreeMap<String, Object> paras = new TreeMap<String, Object>();

		// nick and gender must be non-null, since equals is called on them; when both match the
		// cache, the request still goes out with no fields.
		if (!(nick.equals(MessageManager.getInstance()
				.getMnick()))) {
			paras.put("mnick", nick);
		}
		if (!(gender.equals(MessageManager.getInstance()
				.getMgender()))) {
			paras.put("mgender", gender);
		}
		// 大的超时
		int timeOut = 10000;
		if (aborted) {
			return;
		}
		request.setMode(0);
		request.execute(phpResult, "Misc.setUserField", paras, timeOut);

		if (phpResult.resultCode == 0 && !aborted) {
			key = "ret";
			object = JsonUtil.getJSONObject(phpResult.json, key);
			// A reply without ret, or with errno other than 0 (a missing errno reads as -1), is
			// reported as resultCode -2 even though the HTTP request succeeded.
			if (object != null) {
				int errno = JsonUtil.getInt(object, "errno", -1);
				if (errno == 0) {
					key = "mnick";
					String mnick = JsonUtil.getString(object,
							key, "");
					// An empty mnick keeps the cached nickname, while a missing mgender sets the
					// cached gender to "0".
					if (!mnick.equals("")) {
						MessageManager.getInstance().setMnick(
								mnick);
					}
					key = "mgender";
					String mgender = JsonUtil.getString(
							object, key, "0");
					MessageManager.getInstance().setMgender(
							mgender);
				} else {
					phpResult.resultCode = -2;
				}
			} else {
				phpResult.resultCode = -2;
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		aborted = true;
		request.abort();
		callback.onAbort("");
	}

}
