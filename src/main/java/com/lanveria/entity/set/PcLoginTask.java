/*
 * Sends the request that bans or allows PC login, then reports the outcome. onThreadRun posts
 * "Misc.closePcLogin" off the UI thread and writes the server's "result" code into
 * activity.pendingVolume. onAfterUIRun then reads that field on the UI thread: on success it
 * updates the MessageManager cache, otherwise it flips the switch back. The activity field is the
 * only channel between the two phases, so when the request itself fails the field keeps whatever
 * value it held before.
 */
package com.lanveria.entity.set;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PcLoginTask extends BackgroundTask {

	private final boolean closePc; // 是否要禁止，否则为开放
	final SetActivity activity;

	PcLoginTask(SetActivity activity, boolean closePc) {
		super();
		this.activity = activity;
		this.closePc = closePc;
	}

	@Override
	public void onAfterUIRun() {
		LanveriaApp app = LanveriaApp.getInstance();

		String msg = "";
		// Code 1 is success. -1, -2, -3 and any other value each show their own error text and
		// undo the toggle; e.g. closePc true with result -2 shows error_notify1 and calls
		// setPcLoginBanChecked(false).
		switch (activity.pendingVolume) {
		case 1:
			msg = closePc ? app
					.getString(R.string.close_pc_login_notice) : app
					.getString(R.string.pc_login_notice);
			// 更新缓存数据
			MessageManager.getInstance().setPcLoginClosed(closePc);
			break;
		case -1:
			msg = app.getString(R.string.error_notify2);
			activity.setPcLoginBanChecked(!closePc);
			break;
		case -3:
			msg = app.getString(R.string.error_notify3);
			activity.setPcLoginBanChecked(!closePc);
			break;
		case -2:
			msg = app.getString(R.string.error_notify1);
			activity.setPcLoginBanChecked(!closePc);
			break;
		default:
			// 操作错误
			msg = app.getString(R.string.error_notify4);
			activity.setPcLoginBanChecked(!closePc);
			break;
		}
		app.showPopupMessage(msg);
	}

	@Override
	public void onThreadRun() {
		PhpResult ret = new PhpResult();
		TreeMap<String, Object> map = new TreeMap<String, Object>();

		if (closePc) { // 是否禁止pc登录
			map.put("isOpen", 1);
		} else {
			map.put("isOpen", 0);
		}
		PhpRequest request = new PhpRequest();
		request.setMode(0);
		request.request(ret, "Misc.closePcLogin", map, 15000);
		// Only a zero resultCode updates pendingVolume; a reply without a "result" key yields -2,
		// which goes to the error_notify1 branch.
		if (ret.resultCode == 0) {

			JSONObject obj = JsonUtil.getJSONObject(ret.json, "ret");

			activity.pendingVolume = JsonUtil.getInt(obj, "result", -2);
		}
	}

	/**
	 * Back presses during the request are ignored, so the task always runs to onAfterUIRun.
	 */
	@Override
	public void onUIBackPressed() {
	}
}
