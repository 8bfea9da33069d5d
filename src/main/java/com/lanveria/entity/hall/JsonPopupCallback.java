/*
 * Callback passed to the config load after hall initialisation. On success it opens a
 * LuckTaskPopup as window 107, but only when setData has supplied a JSON object; every failure
 * path is ignored.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.solratro.LuckTaskPopup;

import org.json.JSONObject;

public class JsonPopupCallback implements TaskCallback {
	final HallActivity hallActivity;
	private JSONObject data;
	
	public JsonPopupCallback(HallActivity activity) {
		hallActivity = activity;
	}
	
	/**
	 * This must be called before onSucceed for the popup to appear.
	 */
	public void setData(JSONObject data) {
		this.data = data;
	}

	@Override
	public void onAbort(String message) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onJsonError(String message) {

	}

	@Override
	public void onNetWorkError(String e) {

	}

	@Override
	public void onSucceed() {
		if (data != null) {
			hallActivity.openPopupWindow(107, new LuckTaskPopup(hallActivity,data));
		}
	}

	@Override
	public void onUserDefineError(int code, String message) {

	}
}
