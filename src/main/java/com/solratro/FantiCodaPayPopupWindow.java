/*
 * Shows a full-screen popup holding a WebView that first loads the bundled fanticodapay.html. That
 * page reaches this object through the javatojs bridge, reading the payment URL from callParam()
 * and hiding the loading overlay with dismiss(). onCreatePopupWindow must run findViews before
 * setValues, since setValues configures the webview found there, and then setListens wires the
 * close button. activty, price and proName are package fields that the web view client reads when
 * a payment ends.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;

public class FantiCodaPayPopupWindow extends
		BasePopupWindow<LanveriaActivity> {

	private View vPopupWindow;

	private WebView webview;

	private Button close;

	private String URL ;

	public FantiCodaPayPopupWindow(LanveriaActivity activity, String URL,
			String price, String proName, ClickCallback clickCallback) {
		super(activity,clickCallback);
		this.activty = activity;
		this.URL = URL;
		this.price = price;
		this.proName = proName;
	}

	LanveriaActivity activty;
	String price;
	String proName;

	@JavascriptInterface
	public String callParam() {
		return URL;
	}

	/**
	 * Called from page script and from the client's onPageFinished. It only hides the overlay
	 * shown in findViews, and the popup stays open.
	 */
	@JavascriptInterface
	public void dismiss() {
		vPopupWindow.findViewById(R.id.progress_lay).setVisibility(View.GONE);
	}

	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		popup = findViews();
		setValues();
		setListens();
		return popup;
	}
	
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}
	
	
	public PopupWindow findViews() {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = inflater.inflate(R.layout.yuanchuanpay, null, false);
		
		PopupWindow popupWindow = new PopupWindow(vPopupWindow,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		close = (Button) vPopupWindow.findViewById(R.id.close);
		webview = (WebView) vPopupWindow.findViewById(R.id.pay_page);
		// The overlay starts visible and stays until dismiss() runs.
		vPopupWindow.findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
		
		return popupWindow;
	}

	public void setListens() {
		
		this.addClickListener(close, true, 0);
		
	}

	public void setValues() {
		WebView.enablePlatformNotifications();
		WebSettings setting = webview.getSettings();

		WebView.enablePlatformNotifications();
		// 打开js支持
		setting.setJavaScriptEnabled(true);
		setting.setPluginsEnabled(true);
		setting.setUseWideViewPort(false);

		setting.setSupportZoom(true);
		setting.supportMultipleWindows();
		// Cached content is used whenever it is present, even if stale, and the network only when
		// no cached copy exists.
		setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		setting.setAllowFileAccess(true);
		setting.setNeedInitialFocus(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setLoadsImagesAutomatically(true);

		webview.addJavascriptInterface(this, "javatojs");

		webview.requestFocusFromTouch();
		webview.setWebViewClient(new FantiCodaPayPopupWindow$MyWebViewClient(this));

		webview.loadUrl("file:///android_asset/fanticodapay.html");

		webview.requestFocusFromTouch();
	}

}
