package com.lanveria.newpay.views;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.data.PayType;
import com.solratro.PopupMessage;

/**
 * Signed web pay page shown inside the recharge centre for the chosen pay type. The page and its
 * results come from the pay server; a success page only refreshes the balance.
 */
public class WebPayView {
	LanveriaActivity activity;
	int payType;
	private View contentView;
	private WebView webview;
	private boolean webViewInit = false;

	public WebPayView(LanveriaActivity activity, int payType) {
		this.activity = activity;
		this.payType = payType;
		contentView = LayoutInflater.from(activity).inflate(R.layout.mobilewebpay, null);
		webview = (WebView) contentView.findViewById(R.id.pay_page);
	}

	public void setProductById(int payType) {
		this.payType = payType;
	}

	public View getContentView() {
		return contentView;
	}

	public void setUpWebView() {
		if (!webViewInit) {
			WebSettings setting = webview.getSettings();
			setting.setJavaScriptEnabled(true);
			webview.setBackgroundColor(0);
			webview.setWebViewClient(new MyWebViewClient());
			webViewInit = true;
		}
		webview.loadUrl(PayType.getPayUrl(payType));
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			if (activity.isFinishing() || url == null) {
				return;
			}
			if (url.startsWith(MarketUrls.PAY_SUCCESS_URL)) {
				MessageManager.getInstance().setPaid(true);
				activity.openPopupWindow(390, new PopupMessage(activity, LanveriaApp.getInstance().getString(R.string.pay_success), new WebPayNoOpCallback(this)));
				UserInfoUpdater.refreshUserFieldsDefault(activity);
			} else if (url.startsWith(MarketUrls.PAY_FAIL_URL)) {
				activity.openPopupWindow(390, new PopupMessage(activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new WebPayNoOpCallbackAlt(this)));
			}
		}
	}
}
