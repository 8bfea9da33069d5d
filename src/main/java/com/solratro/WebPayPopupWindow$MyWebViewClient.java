/*
 * Handles page loads in WebPayPopupWindow's WebView. Links open in the same WebView, and every
 * finished page hides the progress layer. A page whose URL starts with MarketUrls.PAY_SUCCESS_URL
 * marks the user paid and records statistics. It then reports the payment with the window's
 * payType and price in THB and shows a success message. A URL starting with PAY_FAIL_URL shows a
 * failure message. Both results close the window, and they act only while the activity is not
 * finishing.
 */
package com.solratro;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;

public class WebPayPopupWindow$MyWebViewClient extends WebViewClient {
	final WebPayPopupWindow window;

	public WebPayPopupWindow$MyWebViewClient(WebPayPopupWindow window) {
		this.window = window;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	
		view.loadUrl(url);
		// Returning true after loading the URL here keeps every link inside this WebView.
		return true;
	
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		view.requestFocus(View.FOCUS_DOWN);
		window.dismiss();
		// startsWith lets the result pages carry extra query text; the success URL followed by
		// ?order=1 still matches.
		if (!window.activty.isFinishing()&& url.startsWith(MarketUrls.PAY_SUCCESS_URL)) {
			StatUploader.addTimedRecord(18065, false,
					MessageManager.getInstance()
							.getUserId()
							+ "=1");
			MessageManager.getInstance().setPaid(true);
			// Only two payType values trigger the extra call; the empty payType from the shorter
			// constructor matches neither and skips it.
			if ("12call".equals(window.payType)) {
				com.umeng.analytics.b.n(window.activty,"game_12call_succ",
						"12call支付成功");
			} else if ("truemoney".equals(window.payType)) {
				com.umeng.analytics.b.n(window.activty,
						"game_truemoney_succ", "truemoney支付成功");
			}
			// payType and price go into the report as given to the popup, so both are empty
			// strings when the shorter constructor was used.
			LanveriaADUtil
					.push(window.activty, LanveriaApp
							.getInstance().buildPaymentParams("5",
									window.payType, window.price, "THB"), 5);
			window.activty.openPopupWindow(
					390,
					new PopupMessage(window.activty, "恭喜您，購買成功！",
							new WebPayClickListener1(this)));
			// The message popup is opened before this window closes, so it stays on screen
			// afterwards.
			window.close();
		} else if (!window.activty.isFinishing() && url.startsWith(MarketUrls.PAY_FAIL_URL)) {
			if ("12call".equals(window.payType)){
				com.umeng.analytics.b.n(window.activty,"game_12call_fail","12call支付失败");
			} else if ("truemoney".equals(window.payType)) {
				com.umeng.analytics.b.n(window.activty,"game_truemoney_fail", "truemoney支付失败");
			}
			window.activty.openPopupWindow(
					390,
					new PopupMessage(window.activty, "對不起，購買失敗.",
							new WebPayClickListener2(this)));
			window.close();
		}
	}
}
