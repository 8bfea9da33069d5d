package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.php.JsonUtil;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * TrueMoney cash card (type 46): the card number from TrueMoneyView goes with the order; the
 * server charges the card and answers ErrorCode 0 when it did.
 */
public class TrueMoneyPayModel extends BasePayModel {
	private String card;
	private int errorCode = 1;

	public TrueMoneyPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
		if (data != null && data.extras != null && data.extras.get("card") != null) {
			card = data.extras.get("card").toString();
		}
	}

	/**
	 * Without a card number (the item was not chosen through TrueMoneyView) no order is made.
	 */
	@Override
	public void startOrder() {
		if (card != null && !"".equals(card)) {
			super.startOrder();
		}
	}

	@Override
	public JSONObject requestOrder() {
		TreeMap<String, Object> params = buildBaseParams();
		params.put("cardno", card);
		params.put("username", MessageManager.getInstance().getMnick());
		return PayOrderApi.createOrder(pid + "", "create_order.php", params);
	}

	@Override
	public int onOrderResult(int result) {
		if (activity.isFinishing()) {
			return -1;
		}
		String msg;
		if (errorCode == 0) {
			msg = activity.getString(R.string.store_suc);
			MessageManager.getInstance().setPaid(true);
			UserInfoUpdater.refreshUserFieldsDefault(activity);
			if (callback != null) {
				callback.onResponse(RET_PENDING, msg);
			}
		} else {
			msg = activity.getString(R.string.store_fail);
			if (callback != null) {
				callback.onWarning(RET_FAIL, msg);
			}
		}
		activity.openPopupWindow(445, new PopupMessage(activity, msg, null));
		return 0;
	}

	@Override
	public int parseResult(JSONObject ret) {
		JSONObject data = ret.optJSONObject("data");
		if (data != null) {
			errorCode = JsonUtil.getInt(data, "ErrorCode", 1);
		}
		return 0;
	}
}
