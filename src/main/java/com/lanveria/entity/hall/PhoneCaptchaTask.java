/*
 * Requests a message captcha from User.getMsgCaptcha for the given phone number and country code
 * on the worker thread. It reports the outcome to the CodeSendCallback on the UI thread, unless
 * the owner's context is null or finishing. On the worker thread, a ret.result other than 1
 * becomes resultCode -3, and for codes -2 to -5 the dialog's errorMessage is set from string
 * resources. Pressing back aborts through the dialog.
 */
package com.lanveria.entity.hall;

import android.util.Log;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.CodeSendCallback;

import java.util.TreeMap;

import org.json.JSONObject;

class PhoneCaptchaTask extends BackgroundTask {
	final HallPopupHelper owner;
	private final String phoneNum;
	private final String countryCode;
	private final CodeSendCallback dialog;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	PhoneCaptchaTask(HallPopupHelper owner_in, String phoneNum_in,
			String countryCode_in, CodeSendCallback dialog_in) {
		owner = owner_in;
		phoneNum = phoneNum_in;
		countryCode = countryCode_in;
		dialog = dialog_in;
	}

	@Override
	public void onAfterUIRun() {
		if (owner.context == null || owner.context.isFinishing()) {
			return;
		}
		phpResult.deliverTo(dialog);
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("phoneNum", phoneNum);
		params.put("CountryCode", countryCode);
		post.setMode(0);
		post.execute(phpResult, "User.getMsgCaptcha", params, 10000, true,
				true);
		Log.d("hall_dbg", "phpResult.resultCode:" + phpResult.resultCode);
		Log.d("hall_dbg", "phpResult.json:" + phpResult.json);
		if (0 == phpResult.resultCode) {
			JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (null == ret) {
				return;
			}
			// A missing result defaults to -1. That also becomes resultCode -3 but matches no
			// branch, so errorMessage keeps whatever it already held.
			int result = JsonUtil.getInt(ret, "result", -1);
			if (1 != result) {
				phpResult.resultCode = -3;
				if (-2 == result) {
					dialog.errorMessage = owner.context
							.getString(R.string.upgrade_nophone);
				} else if (-3 == result) {
					dialog.errorMessage = owner.context
							.getString(R.string.upgrade_hasbind);
				} else if (-4 == result) {
					dialog.errorMessage = owner.context
							.getString(R.string.upgrade_smsofen);
				} else if (-5 == result) {
					dialog.errorMessage = owner.context
							.getString(R.string.upgrade_failedsms);
				}
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		dialog.onAbort("");
	}

}
