/*
 * Checks a captcha with the server and reports the outcome to an UpgradeCallback. onThreadRun
 * sends the code to User.authCaptcha and writes the outcome into phpResult and the callback's
 * fields. onAfterUIRun hands phpResult to the callback through dispatch, and onUIBackPressed
 * reports an abort instead.
 */
package com.lanveria.entity.hall;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.UpgradeCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 利用验证码升级后台线程任务
 * 
 */
class CaptchaVerifyTask extends BackgroundTask {
    final HallPopupHelper owner;
	private final String captcha;
	private final UpgradeCallback callback;

	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	CaptchaVerifyTask(HallPopupHelper upgradeHelper, String code, UpgradeCallback call) {
		owner = upgradeHelper;
		captcha = code;
		callback = call;
	}

	@Override
	public void onAfterUIRun() {
		// Skipped when the hosting activity is gone or finishing, so the callback is not run
		// against a closing screen.
		if (owner.context == null || owner.context.isFinishing()) return;
		phpResult.dispatch(callback);
	}
	
	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("captcha",captcha);
		
		post.setMode(0);
		post.request(phpResult, "User.authCaptcha", params, 10000,true,true);
		
		if (phpResult.resultCode == 0) {
			JSONObject jobj = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (jobj != null) {
				int result = JsonUtil.getInt(jobj,"result",-1);
				if (result == 1) // 正常
				{
					callback.startTime = JsonUtil.getLong(jobj, "mmoney", 0);
				} else { // 提交失败
					// Any result other than 1, including the -1 used when "result" is missing,
					// becomes resultCode -3 so dispatch treats it as a failure; only -2, -3 and -4
					// set an error text.
					phpResult.resultCode = -3;
					if (result == -2)
						callback.errorMessage = owner.context.getString(R.string.upgrade_errorcode);
					else if (result == -3)
						callback.errorMessage = owner.context.getString(R.string.upgrade_hasbind);
					else if (result == -4)
						callback.errorMessage = owner.context.getString(R.string.upgrade_failbind);
				}
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		callback.onAbort("");
	}	
}
