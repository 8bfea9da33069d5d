package com.lanveria.newpay.paymodels;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.views.WebPayDialog;

import org.json.JSONObject;

/**
 * Signed web pay (types 1, 3, 111, 117): the pay server's own page takes the order and payment,
 * so no order is created here.
 */
public class WebPayModel extends BasePayModel {
	private final int webPayType;

	public WebPayModel(LanveriaActivity activity, PayItem data, int payType, PayResultCallback callback) {
		super(activity, data, callback);
		webPayType = payType;
	}

	@Override
	public void startOrder() {
		new WebPayDialog(activity, webPayType, amount + "", callback).loadPayPage(pid);
	}

	@Override
	public JSONObject requestOrder() {
		return null;
	}

	@Override
	public int onOrderResult(int result) {
		return 0;
	}

	@Override
	public int parseResult(JSONObject ret) {
		return 0;
	}
}
