package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.views.CommonPayDialog;
import com.lanveria.php.JsonUtil;
import com.solratro.PopupMessage;

import org.json.JSONObject;

/**
 * "Common" pay (type 49): the order answers the pay page URL, which opens in the common pay
 * dialog.
 */
public class CommonPayModel extends BasePayModel {
	private String payUrl = "";

	public CommonPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
	}

	@Override
	public JSONObject requestOrder() {
		return PayOrderApi.createOrder(-1, pid + "", amount + "", payType + "", "create_order_new.php", buildBaseParams());
	}

	@Override
	public int parseResult(JSONObject ret) {
		JSONObject data = ret.optJSONObject("data");
		if (data != null && JsonUtil.getInt(data, "RET", 1) == 0) {
			payUrl = JsonUtil.getString(data, "URL", "");
		}
		return 0;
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
			new CommonPayDialog(activity, payType, amount + "", getData().name, null, callback).loadPage(payUrl);
		}
		return 0;
	}
}
