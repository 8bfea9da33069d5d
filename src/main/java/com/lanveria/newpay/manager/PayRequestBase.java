/*
 * Base for payment requests. requestWithDialog runs a PayRequestTask through TipsTaskLauncher with
 * the given message and cancel flag, and the task passes a successful reply's ret object to
 * onResponse for subclasses to handle.
 */
package com.lanveria.newpay.manager;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;

import java.util.TreeMap;

import org.json.JSONObject;

public class PayRequestBase {
	private int payType;
	LanveriaActivity activity;
    public final int defaultType = 0;

	public PayRequestBase(LanveriaActivity activity, int payType) {
		this.payType = payType;
		this.activity = activity;
	}

	/**
	 * Empty here; PayRequestTask calls it from onThreadRun, and only when the result code is 0.
	 */
	protected void onResponse(JSONObject obj) {
	}
	
	public void requestWithDialog(TreeMap<String, Object> params, String func, TaskCallback callback, String message, boolean cancelable) {
		TipsTaskLauncher.executeWithTips(activity, message, cancelable, new PayRequestTask(this, func, params, callback));
	}
}
