package com.lanveria.login.androidmarket;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Account (Facebook) login request, Members.Create: the platform user id is the sitemid and
 * mbig carries the access token. Server errorCodes become resultCodes as in the guest login,
 * and the extra fields are written onto the callback before onAfterUIRun delivers the result.
 */
class AccountLoginTask extends BackgroundTask {

	final MarketLoginManager manager;

	PhpResult phpResult = new PhpResult();

	PhpRequest post = new PhpRequest();

	private final String sitemid;

	private final String nick;

	private final String mbig;

	private final String verifyCode;

	String apnsToken;

	private final AccountLoginCallback callback;

	AccountLoginTask(MarketLoginManager manager, String sitemid, String nick, String mbig,
			String verifyCode, AccountLoginCallback callback) {
		this.manager = manager;
		this.sitemid = sitemid;
		this.nick = nick;
		this.mbig = mbig;
		this.verifyCode = verifyCode;
		this.callback = callback;
		apnsToken = Prefs.getString("gcm_registered_id", "");
	}

	@Override
	public void onAfterUIRun() {
		phpResult.notifyCallback(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		MessageManager.getInstance().setSitemid(sitemid);
		params.put("sitemid", sitemid);
		params.put("mbig", mbig);
		params.put("mnick", nick);
		params.put("protocol", 1);
		params.put("fields", 67108863);
		params.put("appid", LoginAndroidMarketActivity.channelId);
		params.put("appkey", LoginAndroidMarketActivity.channelName);
		if (verifyCode != null && !"".equals(verifyCode)) {
			params.put("verifyCode", verifyCode);
		}
		if (apnsToken != null && !"".equals(apnsToken)) {
			params.put("APNSToken", apnsToken);
		}
		if (Prefs.getBoolean("autotuisong", true)) {
			params.put("ANPSetting", "4");
		} else {
			params.put("ANPSetting", "0");
		}
		post.setRetryCount(0);
		post.request(phpResult, "Members.Create", params, 10000, true, true, 100008);
		if (phpResult.resultCode == 0) {
			JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (ret != null) {
				int errorCode = JsonUtil.getInt(ret, "errorCode", 0);
				if (errorCode == 2001 || errorCode == 2002) {
					phpResult.resultCode = 1;
					callback.verifyImage = JsonUtil.getString(ret, "verifyImage", "");
					callback.errorCode = errorCode;
					callback.validConf = JsonUtil.getJSONArray(ret, "validConf");
					return;
				} else if (errorCode == 2000) {
					phpResult.resultCode = 1;
					phpResult.message = JsonUtil.getString(ret, "dec", "");
					callback.errorCode = errorCode;
					return;
				} else if (errorCode == -2) {
					phpResult.resultCode = -3;
					callback.errorCode = errorCode;
					callback.errorDesc = JsonUtil.getString(ret, "dec", "");
					return;
				}
			}
			if (!PhpHelper.applyAccountInfo(phpResult)) {
				phpResult.resultCode = -2;
			}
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
