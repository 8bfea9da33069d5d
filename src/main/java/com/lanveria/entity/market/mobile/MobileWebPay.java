/*
 * Holds a payment web page inside an inflated layout that has a progress layer. The constructors
 * inflate the layout, find the WebView and show the progress layer. setValues must run next to
 * configure the WebView, register PayJsBridge as webpay, attach MyWebViewClient and load the URL.
 * The client reads activty, webview, channel and price from this object and calls dismiss each
 * time a page finishes.
 */
package com.lanveria.entity.market.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;

public class MobileWebPay {

	LanveriaActivity activty;
	WebView webview;
	private String URL;
	public RelativeLayout payView;
	String channel;
	String price;

	public MobileWebPay(LanveriaActivity activty, String URL) {
		this.activty = activty;
		this.URL = URL;
		// The short constructor leaves channel and price empty, and the client passes them on
		// unchanged.
		channel = "";
		price = "";
		initViews();
	}

	public MobileWebPay(LanveriaActivity activty, String URL, String channel,
			String price) {
		this.activty = activty;
		this.URL = URL;
		this.channel = channel;
		this.price = price;
		initViews();
	}

	public void dismiss() {
		// Hides only the progress layer; the web view stays in place.
		payView.findViewById(R.id.progress_lay).setVisibility(View.GONE);
	}

	public void setValues() {
		WebSettings settings = webview.getSettings();
		WebView.enablePlatformNotifications();
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setBackgroundColor(0);
		webview.setVerticalScrollBarEnabled(false);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		PayJsBridge jsInterface = new PayJsBridge(this);
		webview.addJavascriptInterface(jsInterface, "webpay");
		webview.setWebViewClient(new MobileWebPay$MyWebViewClient(this));
		webview.loadUrl(URL);
		webview.requestFocusFromTouch();
	}

	public void initViews() {
		LayoutInflater inflater = (LayoutInflater) activty
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		payView = (RelativeLayout) inflater.inflate(R.layout.mobilewebpay,
				null, false);

		webview = (WebView) payView.findViewById(R.id.pay_page);

		payView.findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
	}
}
