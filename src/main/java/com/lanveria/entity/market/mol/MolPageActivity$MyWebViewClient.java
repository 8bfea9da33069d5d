/*
 * Watches the payment page as it loads. It hides MolPageActivity's spinner once a page finishes,
 * and shows a success or failure popup when a finished URL starts with one of the known result
 * prefixes.
 */
package com.lanveria.entity.market.mol;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.market.MarketUrls;
import com.solratro.PopupMessage;

/**
 * 页面加载完成后按支付结果弹窗
 */
public class MolPageActivity$MyWebViewClient extends WebViewClient {
	final MolPageActivity activity;
	
	public MolPageActivity$MyWebViewClient(MolPageActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Loads url into the same view and reports true.
	 */
	public boolean loadInView(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		if (LanveriaApp.getInstance().isTestMode()) 
			AppLog.logDebugMessage(this, "URL:" + url);
		
		// Only the first finished page needs to hide the spinner; the flag set in dismiss skips
		// later calls.
		if (!activity.loadingDismissed)
			activity.dismiss();
		// The success prefix is checked first, so a URL matching both a success and a failure
		// prefix counts as success. URLs matching neither just stay open.
		if (url.startsWith(MarketUrls.PAY_SUCCESS_URL_ALT)) {
			//支付成功
			if (LanveriaApp.getInstance().isTestMode())
				AppLog.logDebugMessage(this, "购买成功" + url);
			// 156 matches MolPageActivity.popupRequestCode; success passes a
			// ProductTypeDialogListener, failure a DefaultTypeDialogListener.
			activity.openPopupWindow(156,
					new PopupMessage(activity, LanveriaApp
							.getInstance().getString(
									R.string.market_buy_success),
							new ProductTypeDialogListener(this)));
		} else if (url.startsWith(MarketUrls.PAY_FAIL_URL_ALT)
				|| url.startsWith(MarketUrls.ERROR_PAGE_URL)) {
			//支付失败
			if (LanveriaApp.getInstance().isTestMode())
				AppLog.logDebugMessage(this, "购买失败" + url);
			activity.openPopupWindow(156,
					new PopupMessage(activity, LanveriaApp
							.getInstance().getString(
									R.string.market_buy_fail),
							new DefaultTypeDialogListener(this)));
		}
		// Every finished page gets focus, whether or not a popup opened.
		view.requestFocus(View.FOCUS_DOWN);
	}
}
