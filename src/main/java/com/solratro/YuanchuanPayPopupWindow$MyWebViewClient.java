/*
 * Watches page loads in YuanchuanPayPopupWindow's WebView. Links open in the same view, and every
 * finished page hides the progress layer. An exact match with MarketUrls.PAY_SUCCESS_URL, while
 * the activity is running, starts the success steps. It records statistics, updates
 * MarketActivityFb's exitMode, marks the user paid and reports the payment with the window's price
 * in TWD. It then saves the last successful charge index and shows a success message. An exact
 * PAY_FAIL_URL match shows a failure message, and either result closes the window.
 */
package com.solratro;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.message.MessageManager;

public class YuanchuanPayPopupWindow$MyWebViewClient extends
		WebViewClient {
	final YuanchuanPayPopupWindow window;

	public YuanchuanPayPopupWindow$MyWebViewClient(YuanchuanPayPopupWindow window) {
		this.window = window;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);
		// Returning true after loading the URL here keeps navigation inside this WebView.
		return true;
	
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		view.requestFocus(View.FOCUS_DOWN);
		window.dismiss();
		// Exact equality means a result URL with trailing query text matches neither branch,
		// leaving the popup open.
		if (MarketUrls.PAY_SUCCESS_URL.equals(url) && !window.activty.isFinishing()) {
			StatUploader.addTimedRecord(18069, false, "支付方式="
					+ "远传电信" + "#" + "支付成功次数" + "=1");
			StatUploader.addTimedRecord(18065, false,
					MessageManager.getInstance()
							.getUserId()
							+ "=1");
			if (window.activty instanceof MarketActivityFb) {
				// exitMode is read before it is set to 1, so the extra record happens only when it
				// was 2 on arrival.
				if (((MarketActivityFb) window.activty).exitMode == 2) {
					StatUploader
					.addTimedRecord(23004, false, "远传购买成功=1");
				}
				((MarketActivityFb) window.activty).exitMode = 1;
			}
			MessageManager.getInstance().setPaid(true);
			// The payment type here is a fixed string, not a field, and price is the string given
			// to the popup's constructor.
			LanveriaADUtil.push(window.activty, LanveriaApp.getInstance()
					.buildPaymentParams("5", "fetnet",
							window.price, "TWD"), 5);
			ThirdPaymentManager.saveLastSuccessChargeIndex();
			window.activty.openPopupWindow(
					390,
					new PopupMessage(window.activty, "恭喜您，購買成功！",
							new PayCallbackA(this)));
			window.close();
		} else if (MarketUrls.PAY_FAIL_URL.equals(url) && !window.activty.isFinishing()) {
			window.activty.openPopupWindow(
					390,
					new PopupMessage(window.activty, "對不起，購買失敗.",
							new PayCallbackB(this)));
			window.close();
		}
	}
}
