/*
 * Shows a full-screen WebView popup that opens a payment confirmation page for the cfMid given to
 * the constructor. onCreatePopupWindow runs findViews, setValues and setListens in that order.
 * setValues and setListens use the WebView and close button that findViews assigns. The WebView
 * client reads the package-private activty and price fields and calls dismiss to hide the progress
 * layer after each page. It closes the popup on the result pages.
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

public class YuanchuanPayPopupWindow extends BasePopupWindow<LanveriaActivity> {
	private Button close;
	private WebView webview;
	private View vPopupWindow;
	private String cfMid;
	LanveriaActivity activty;
	String price;
	public YuanchuanPayPopupWindow(LanveriaActivity activty, String cfMid, String price,
			ClickCallback callback) {
		super(activty, callback);
		this.activty=activty;
		this.cfMid=cfMid;
		this.price=price;
	}
	 
	
	
	
	/**
	 * Needs findViews to have run first, because vPopupWindow is null before that.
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
		return mPopupWindow;
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		// The incoming window argument is discarded in favour of the one findViews builds.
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
		// The close button is registered with the base class as 0.
		super.addClickListener(close,true,0);
	}
	public void setValues() {
		// JavaScript is turned on before the client and URL are set, so the first page already
		// runs with it.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setBackgroundColor(0x00000000);
		webview.setVerticalScrollBarEnabled(false);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webview.setWebViewClient(new YuanchuanPayPopupWindow$MyWebViewClient(this));
		// The cfMid from the constructor becomes the cfmid query parameter of the confirmation
		// page.
		webview.loadUrl("http://www.istyle.com.tw/HttpDispatcher/TXConfirm/promptConfirm?cfmid="+cfMid);
	}
}
