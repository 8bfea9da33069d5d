/*
 * Shows a full-screen WebView popup that loads a payment URL supplied by the caller and reacts to
 * its result pages through WebPayPopupWindow$MyWebViewClient. onCreatePopupWindow calls findViews,
 * setValues and setListens in that order. The latter two use the close button and WebView that
 * findViews assigns. payType and price are kept for the client, which passes them into the payment
 * report.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;

/**
 * 支付共用
 * activty
 * URL
 * payType
 * price
 *
 */
public class WebPayPopupWindow extends BasePopupWindow<LanveriaActivity> {
	private Button close;
	private WebView webview;
	private View vPopupWindow;
	private String URL;
	LanveriaActivity activty;
	String payType;
	String price;
	public WebPayPopupWindow(LanveriaActivity activty, String URL,
			ClickCallback callback) {
		super(activty, callback);
		this.activty=activty;
		this.URL=URL;
		// Empty rather than null, so the client's string comparisons and report parameters always
		// get a string.
		this.payType="";
		this.price="";
	}
	
	public WebPayPopupWindow(LanveriaActivity activty, String URL,String payType,String price,
			ClickCallback callback) {
		super(activty, callback);
		this.activty=activty;
		this.URL=URL;
		this.payType=payType;
		this.price=price;
	}
	
	
	
	/**
	 * Hides only the progress layer shown by findViews; the popup itself stays open until close is
	 * called.
	 */
	public void dismiss() {
		vPopupWindow.findViewById(R.id.progress_lay).setVisibility(View.GONE);
	}

	public PopupWindow findViews(){
		LayoutInflater layInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = layInflater.inflate(R.layout.yuanchuanpay,
				null, false);
		PopupWindow mPopupWindow = new PopupWindow(vPopupWindow, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				false);
		close=(Button) vPopupWindow.findViewById(R.id.close);
		webview=(WebView)vPopupWindow.findViewById(R.id.pay_page);
		// The progress layer is made visible at build time and stays until the client's
		// onPageFinished calls dismiss.
		vPopupWindow.findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
		return mPopupWindow;
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		// The window argument is discarded in favour of the one findViews builds, which must exist
		// before setValues touches the WebView.
		popupWindow=findViews();
		setValues();
		setListens();
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
		return popupWindow;
	}
	
	public void setListens() {
		super.addClickListener(close,true,0);
	}
	public void setValues() {
		
		WebSettings webSettings = webview.getSettings();
		WebView.enablePlatformNotifications();
		webSettings.setJavaScriptEnabled(true);
		webview.setBackgroundColor(0x00000000);
		webview.setVerticalScrollBarEnabled(false);
		webSettings.setSupportZoom(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		final WebPayPopupHolder holder = new WebPayPopupHolder(this);
		// Exposes holder to the page's JavaScript as the global object webpay; JavaScript is
		// enabled above, which the page needs in order to call it.
		webview.addJavascriptInterface(holder,"webpay");
		webview.setWebViewClient(new WebPayPopupWindow$MyWebViewClient(this));
		// Loads the caller's URL unchanged; the client set on the line before handles every later
		// link and result page.
		webview.loadUrl(URL);
		// Gives the WebView focus as if it were touched, so form fields on the page can take
		// input.
		webview.requestFocusFromTouch();
		
	}
}
