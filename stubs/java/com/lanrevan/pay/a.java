package com.lanrevan.pay;

import android.app.Activity;
import android.os.Handler;

import com.lanrevan.data.PayRequest;
import com.lanrevan.payflow.PaymentController;

/**
 * Stand-in for the LanreVan SDK's obfuscated charge entry: a.a(...) starts a carrier charge of
 * price (in satang) for the game's order; the result reaches the given handler (what 100 = paid,
 * 200 = failed, 400 = cancelled; arg2 = the SDK result code). a.J(boolean) sets landscape dialogs.
 */
public class a {

	public static void J(boolean landscape) {
		LanrevanManager.landscape = landscape;
	}

	public static void a(Activity activity, Handler handler, String orderId, int price, int productType,
			String productName, boolean showDialog) {
		PaymentController.currentActivity = activity;
		PaymentController.resultHandler = handler;
		PaymentController.initProgressDialog(activity);
		PayRequest request = new PayRequest(activity, handler, orderId, price, productType, productName,
				showDialog, PayConfig.getPayType(), true);
		PaymentController.postMessageWithObject(0, 0, 0, request);
	}
}
