package com.lanveria.newpay.views;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayType;

/**
 * Signed web pay (types 1, 3, 111, 117) for one item: the pay type's page from the server's pay
 * type list, signed by PayType.buildPayUrl.
 */
public class WebPayDialog extends CommonPayDialog {

	public WebPayDialog(LanveriaActivity activity, int payType, String amount, PayResultCallback callback) {
		super(activity, payType, amount, callback);
		findViewById(R.id.ts_imageexit).setOnClickListener(new WebPayDismissListener(this));
	}

	public void loadPayPage(int pid) {
		loadPage(PayType.getPayUrl(payType) + "&id=" + pid);
	}
}
