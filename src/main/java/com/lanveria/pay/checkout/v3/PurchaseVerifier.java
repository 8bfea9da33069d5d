package com.lanveria.pay.checkout.v3;

import android.util.Base64;

import com.lanveria.common.AppLog;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PHP verify purchase: the purchase data (its developerPayload is the game's order id) and its
 * Google signature are sent to the pay server, which checks the signature and credits the order.
 * Only the server's RET 0 passes; any other answer or a failed request does not. Blocking, so it
 * runs on a worker thread.
 */
public class PurchaseVerifier {
	/**
	 * Price of the checkout in progress, filled by CheckoutUtil.buyProp: the first slot when it is
	 * empty, otherwise the second.
	 */
	public static String[] payAmounts = { "", "" };

	public static boolean verifyPurchase(String signedData, String signature) {
		if (signedData == null || signature == null) {
			return false;
		}
		PhpResult result = new PhpResult();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("signedData", Base64.encodeToString(signedData.getBytes(), Base64.DEFAULT));
		params.put("signature", signature);
		new PhpRequest().postUrl(MarketUrls.CHECKOUT_PAY_ORDER_URL, result, params, 15000);
		if (result.resultCode != 0 || result.response == null) {
			AppLog.logDebugTag("Checkout", "PHP verify purchase request failed: " + result.resultCode);
			return false;
		}
		try {
			return new JSONObject(result.response).getInt("RET") == 0;
		} catch (JSONException e) {
			AppLog.logDebugTag("Checkout", "PHP verify purchase answer unreadable: " + result.response);
			return false;
		}
	}
}
