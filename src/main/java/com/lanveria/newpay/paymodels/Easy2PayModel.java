package com.lanveria.newpay.paymodels;

import com.android.easy2pay.Easy2Pay;
import com.android.easy2pay.Easy2PayListener;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.php.JsonUtil;

import org.json.JSONObject;

/**
 * Easy2Pay SDK (type 23): the server order id is handed to the SDK, which bills by SMS; its result
 * comes back on the UI thread through PurchaseResultTask (code 200 only refreshes the balance).
 */
public class Easy2PayModel extends BasePayModel implements Easy2PayListener {
	int productType;
	private Easy2Pay e2p;

	public Easy2PayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
		productType = payType;
	}

	@Override
	public JSONObject requestOrder() {
		return PayOrderApi.createOrder(-1, pid + "", amount + "", productType + "", null, buildBaseParams());
	}

	@Override
	public int parseResult(JSONObject ret) {
		JSONObject data = ret.optJSONObject("data");
		MessageManager.getInstance().setOrderId(data == null ? "" : JsonUtil.getString(data, "ORDER", ""));
		return 0;
	}

	@Override
	public int onOrderResult(int result) {
		if (activity.isFinishing()) {
			return -1;
		}
		String orderId = MessageManager.getInstance().getOrderId();
		if ("".equals(orderId)) {
			LanveriaApp.getInstance().showToast(activity.getString(R.string.no_orderid));
			return -1;
		}
		e2p = new Easy2Pay(activity, "YOUR_MERCHANT_ID", "YOUR_SECRET_KEY", 60, true);
		e2p.setEasy2PayListener(this);
		if (activity instanceof NewMarketActivityFb) {
			((NewMarketActivityFb) activity).e2p = e2p;
		}
		e2p.purchase(orderId, orderId, String.valueOf((int) amount));
		return 0;
	}

	@Override
	public void onError(String ptxId, String userId, String txId, int errorCode, String description) {
		activity.runOnUiThread(new PurchaseResultTask(this, errorCode, description));
	}

	@Override
	public void onEvent(String ptxId, String userId, String txId, int eventCode, String description) {
		activity.runOnUiThread(new EventLogTask(this, ptxId, userId, txId, description));
	}

	@Override
	public void onPurchaseResult(String ptxId, String userId, String txId, String txCode, int purchaseCode,
			String description) {
		activity.runOnUiThread(new PurchaseResultTask(this, purchaseCode, description));
	}
}
