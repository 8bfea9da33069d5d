package com.lanrevan.pay;

import android.app.Activity;

import com.lanrevan.data.ApiUrls;
import com.lanrevan.payflow.JsonResponseParser;
import com.lanrevan.payflow.JsonResult;
import com.lanrevan.payflow.PaymentController;
import com.lanrevan.sdk.model.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Stand-in for the LanreVan SDK's obfuscated init entry b.a(Activity, callback): loads the
 * configuration (price points) from the configuration server in the background and answers
 * n("200", ...) or n(<error code>, <message>).
 */
public class b {

	public static void a(final Activity activity, final com.lanrevan.interfaceClass.a callback) {
		PaymentController.currentActivity = activity;
		PaymentController.initProgressDialog(activity);
		PaymentController.loadSavedUrls(activity);
		PayConfig.init(activity);
		new Thread(new Runnable() {
			public void run() {
				String code = "200";
				String message = "OK";
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("productid", PayConfig.getProductId());
					params.put("operatorId", PayConfig.operatorId);
					JsonResult config = JsonResponseParser.parseResponse(
							HttpClient.post(ApiUrls.getApiUrl(), params).getBody());
					PayConfig.priceItems = config.parsePriceList();
					ArrayList<Integer> levels = new ArrayList<Integer>(PayConfig.priceList);
					Collections.sort(levels, Collections.reverseOrder());
					PayConfig.priceLevels = levels;
					PaymentController.sortPriceTable();
				} catch (Exception e) {
					code = e instanceof com.lanrevan.sdk.error.LanreVanException
							? String.valueOf(((com.lanrevan.sdk.error.LanreVanException) e).getErrorCode()) : "500";
					message = e.getMessage();
				}
				if (callback != null) {
					callback.n(code, message);
				}
			}
		}).start();
	}
}
