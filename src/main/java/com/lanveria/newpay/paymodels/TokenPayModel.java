package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.SmsSender;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.solratro.PopupMessage;

import org.json.JSONObject;

/**
 * Token SMS (type 86): the order answers a token and a service number; the token is sent there by
 * SMS, and the carrier bill is settled between the carrier and the server.
 */
public class TokenPayModel extends BasePayModel {
	private String token = "";
	private String serviceNum = "";
	private String msg;

	public TokenPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
		msg = activity.getString(R.string.no_orderid);
	}

	@Override
	public JSONObject requestOrder() {
		return PayOrderApi.createOrder(-1, pid + "", amount + "", payType + "", null, buildBaseParams());
	}

	@Override
	public int onOrderResult(int result) {
		if (activity.isFinishing()) {
			return -1;
		}
		if (!"".equals(token) && !"".equals(serviceNum)) {
			SmsSender.sendSmsSimple(activity, serviceNum, token);
			if (callback != null) {
				callback.onResponse(RET_PENDING, token);
			}
		} else {
			if (callback != null) {
				callback.onWarning(RET_FAIL, msg);
			}
			activity.openPopupWindow(390, new PopupMessage(activity, msg, null));
		}
		return 0;
	}

	@Override
	public int parseResult(JSONObject ret) {
		if (ret.optInt("result", 0) == -10) {
			msg = ret.optString("error", activity.getString(R.string.market_buy_failed));
		}
		JSONObject data = ret.optJSONObject("data");
		if (data != null) {
			if (data.optInt("status") == 1) {
				token = data.optString("token");
				serviceNum = data.optString("servicenum");
			} else {
				msg = data.optString("errormsg", msg);
			}
		}
		return 0;
	}
}
