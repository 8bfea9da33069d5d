/*
 * Asks the server for a gift exchange through Reputation.reward, with a 15 second timeout. The
 * gift id is always sent, and phone, email and desc are added only for type 1. On the worker
 * thread, a zero code reads ret.desc from the JSON response as the message; a JSON error or a
 * non-zero code sets the code to -2. On the UI thread, success calls onSucceed, and anything else
 * calls onFailed and uses the localized failure text. The message is shown as a popup in both
 * cases.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class ExchangeGiftTask extends BackgroundTask {

	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	final GiftManager manager;
	private final int giftId;
	private final int type;
	private final TaskCallback callback;
	private final String phone;
	private final String email;
	private final String desc;
	/**
	 * Holds ret.desc on success or the failure string otherwise. It is set before the popup shows
	 * it.
	 */
	private String resultMessage;

	ExchangeGiftTask(GiftManager manager, int giftId, int type, String phone, String email, String desc,
			TaskCallback callback) {
		super();
		this.manager = manager;
		this.giftId = giftId;
		this.type = type;
		this.phone = phone;
		this.email = email;
		this.desc = desc;
		this.callback = callback;
	}

	public void onThreadRun() {
		// The TreeMap keeps the request parameters sorted by key.
		TreeMap<String, Object> ParamsMap = new TreeMap<String, Object>();
		post.setRequestMode(0);
		ParamsMap.put("giftid", giftId);
		if (type == 1) {
			ParamsMap.put("phone", phone);
			ParamsMap.put("email", email);
			ParamsMap.put("desc", desc);
		}

		post.request(phpResult, "Reputation.reward",
				ParamsMap, 15 * 1000);

		if (phpResult == null) {
			phpResult.resultCode = -3;
			return;
		}

		if (phpResult.resultCode == 0) {
			try {
				JSONObject obj = new JSONObject(phpResult.response);
				JSONObject ret = obj.getJSONObject("ret");
				resultMessage = ret.getString("desc");
			} catch (JSONException e) {
				e.printStackTrace();
				phpResult.resultCode = -2;
			}

		} else {
			phpResult.resultCode = -2;
		}
	}

	public void onAfterUIRun() {
		if (phpResult.resultCode == 0) {
			if (callback != null) {
				callback.onSucceed();
			}
		} else {
			if (callback != null) {
				callback.onFailed();
			}
			// The failure text replaces any message from the server, so on failure the popup
			// always shows the localized string.
			resultMessage = manager.mActivity.getString(R.string.change_integral_fail);
		}

		LanveriaApp.getInstance().showPopupMessage(resultMessage);
	}

	public void onUIBackPressed() {

	}

}
