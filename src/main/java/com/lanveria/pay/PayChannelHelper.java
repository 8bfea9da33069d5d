package com.lanveria.pay;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.PayLauncher;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the payment of one product with another pay type (after the server refused the first
 * one); the redirect page of an order is read by parseRedirectUrl.
 */
public class PayChannelHelper {
	LanveriaActivity context;
	int orderId;
	String resultUrl = "";

	public PayChannelHelper(LanveriaActivity context, int pid) {
		this.context = context;
		this.orderId = pid;
	}

	public void startPayByType(int ptype) {
		PayLauncher.launchPayByType(context, orderId, ptype);
	}

	final boolean parseRedirectUrl(PhpResult result, String response) {
		try {
			if (response != null && !"".equals(response)) {
				JSONObject json = new JSONObject(response);
				if (JsonUtil.getInt(json, "ErrorCode", 1) == 0) {
					resultUrl = JsonUtil.getString(json, "URL", "");
					return !"".equals(resultUrl);
				}
				result.resultCode = -3;
			}
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			result.resultCode = -2;
		}
		return false;
	}
}
