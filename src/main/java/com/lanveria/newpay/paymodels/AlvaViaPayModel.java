package com.lanveria.newpay.paymodels;

import android.app.Dialog;
import android.os.Bundle;

import com.jalvolor.paysbuylib.AlvaViaUI;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.php.JsonUtil;
import com.solratro.PopupMessage;

import org.json.JSONObject;

/**
 * AlvaVia / paysbuy (type 38): create_order.php answers RET 0 and ORDER, which the paysbuy page
 * is opened with; its result is shown and the balance refreshed from the server.
 */
public class AlvaViaPayModel extends BasePayModel implements AlvaViaUI.onListernerAlvaVia {
	private String orderId = "";
	private Dialog dialog;

	public AlvaViaPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
	}

	@Override
	public JSONObject requestOrder() {
		return PayOrderApi.createOrder(pid + "", "create_order.php", buildBaseParams());
	}

	@Override
	public int parseResult(JSONObject ret) {
		JSONObject data = ret.optJSONObject("data");
		if (data != null && JsonUtil.getInt(data, "RET", 1) == 0) {
			orderId = JsonUtil.getString(data, "ORDER", "");
		}
		return 0;
	}

	@Override
	public int onOrderResult(int result) {
		if (activity.isFinishing()) {
			return -1;
		}
		if ("".equals(orderId)) {
			if (callback != null) {
				callback.onWarning(RET_FAIL, activity.getString(R.string.market_buy_failed));
			}
			activity.openPopupWindow(390, new PopupMessage(activity, activity.getString(R.string.market_buy_failed), null));
			return 0;
		}
		AlvaViaUI alvaViaView = new AlvaViaUI(activity, null);
		alvaViaView.setListenerAlvaVia(this);
		Bundle list = new Bundle();
		list.putString("inv", orderId);
		list.putString("itm", "LANVERIA");
		list.putString("amt", (int) amount + "");
		list.putString("paypal_amt", (int) amount + "");
		list.putString("method", "1");
		list.putString("language", "T");
		list.putString("opt_name", "");
		list.putString("opt_email", "");
		list.putString("opt_mobile", "");
		list.putString("opt_address", "");
		list.putString("opt_detail", "");
		dialog = new Dialog(activity);
		dialog.setContentView(alvaViaView);
		dialog.show();
		alvaViaView.setDataForXML(list);
		return 0;
	}

	@Override
	public void error(String message) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (callback != null) {
			callback.onWarning(RET_FAIL, message);
		}
		LanveriaApp.getInstance().showToast(activity.getString(R.string.tool_buy_fail));
	}

	@Override
	public void sucess(Bundle bdl) {
		if (dialog != null) {
			dialog.dismiss();
		}
		LanveriaApp.getInstance().showToast(activity.getString(R.string.tool_buy_success));
		UserInfoUpdater.refreshUserFieldsDefault(activity);
		if (callback != null) {
			callback.onResponse(RET_PENDING, orderId);
		}
	}
}
