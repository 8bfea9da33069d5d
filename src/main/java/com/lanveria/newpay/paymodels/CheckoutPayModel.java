package com.lanveria.newpay.paymodels;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Google checkout (type 2): the order and the purchase go through the host's CheckoutUtil, whose
 * result comes back through the host's onActivityResult.
 */
public class CheckoutPayModel extends BasePayModel {

	public CheckoutPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
	}

	@Override
	public void startOrder() {
		if (activity.checkoutUtil == null) {
			activity.checkoutUtil = new CheckoutUtil<LanveriaActivity>(activity);
		}
		TreeMap<String, Object> params = buildBaseParams();
		activity.checkoutUtil.startCheckout(params, pid + "", amount + "", getData().name + "_P" + amount);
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
