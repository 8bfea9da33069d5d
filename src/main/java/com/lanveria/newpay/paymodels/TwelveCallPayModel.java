package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.views._12CallPayDialog;
import com.lanveria.php.JsonUtil;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 12call (type 47): create_order.php answers ErrorCode 0 and the pay page URL, which opens in the
 * 12call pay dialog.
 */
public class TwelveCallPayModel extends BasePayModel {
	private String payUrl = "";

	public TwelveCallPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
	}

	@Override
	public JSONObject requestOrder() {
		TreeMap<String, Object> params = buildBaseParams();
		params.put("channel", "12call");
		return PayOrderApi.createOrder(pid + "", "create_order.php", params);
	}

	@Override
	public int onOrderResult(int result) {
		if (activity.isFinishing()) {
			return -1;
		}
		if ("".equals(payUrl)) {
			if (callback != null) {
				callback.onWarning(RET_FAIL, activity.getString(R.string.market_buy_failed));
			}
			activity.openPopupWindow(390, new PopupMessage(activity, activity.getString(R.string.market_buy_failed), null));
		} else {
			new _12CallPayDialog(activity, getData(), callback).loadPage(payUrl);
		}
		return 0;
	}

	@Override
	public int parseResult(JSONObject ret) {
		JSONObject data = ret.optJSONObject("data");
		if (data != null && JsonUtil.getInt(data, "ErrorCode", 1) == 0) {
			payUrl = JsonUtil.getString(data, "URL", "");
		}
		return 0;
	}
}
