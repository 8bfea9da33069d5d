package com.lanveria.newpay.views;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;

/**
 * Pay page dialog of the web-confirmed pay types (TXConfirm 56, Coda 66): the page is loaded in a
 * WebView; the pay server's success or fail page closes it. Coins come only from the server.
 */
public class CommonPayDialog extends AlertDialog {
	LanveriaActivity activity;
	PayResultCallback callback;
	int payType;
	String amount;
	String name;
	String txnId;
	private WebView webview;

	public CommonPayDialog(LanveriaActivity activity, int payType, String amount, PayResultCallback callback) {
		this(activity, payType, amount, null, null, callback);
	}

	public CommonPayDialog(LanveriaActivity activity, int payType, String amount, String name, String txnId,
			PayResultCallback callback) {
		super(activity);
		this.activity = activity;
		this.payType = payType;
		this.amount = amount;
		this.name = name;
		this.txnId = txnId;
		this.callback = callback;
		show();
		setContentView(R.layout.dialogwebpay);
		setCanceledOnTouchOutside(false);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		View exitButton = findViewById(R.id.ts_imageexit);
		exitButton.setOnTouchListener(TouchFeedback.getInstance());
		exitButton.setOnClickListener(new CommonPayDismissListener(this));
		webview = (WebView) findViewById(R.id.pay_page);
		WebSettings setting = webview.getSettings();
		setting.setJavaScriptEnabled(true);
		webview.setBackgroundColor(0);
		webview.setWebViewClient(new PayPageClient());
		if (txnId != null) {
			// fanticodapay.html asks javatojs.callParam() for the pay page of the transaction
			webview.addJavascriptInterface(new PageParam(), "javatojs");
		}
	}

	class PageParam {
		@JavascriptInterface
		public String callParam() {
			return MarketUrls.CODA_PAY_URL + "?txnId=" + txnId;
		}
	}

	public void loadPage(String url) {
		findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
		webview.loadUrl(url);
	}

	class PayPageClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			findViewById(R.id.progress_lay).setVisibility(View.GONE);
			if (activity.isFinishing() || url == null) {
				return;
			}
			if (url.startsWith(MarketUrls.PAY_SUCCESS_URL)) {
				MessageManager.getInstance().setPaid(true);
				if (callback != null) {
					callback.onResponse(2, url);
				}
				LanveriaApp.getInstance().showToast(activity.getString(R.string.pay_success));
				cancel();
				UserInfoUpdater.refreshUserFieldsDefault(activity);
			} else if (url.startsWith(MarketUrls.PAY_FAIL_URL)) {
				if (callback != null) {
					callback.onResponse(-2, url);
				}
				LanveriaApp.getInstance().showToast(activity.getString(R.string.market_buy_failed));
				cancel();
			}
		}
	}
}
