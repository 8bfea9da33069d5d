/*
 * Popup callback tied to a WebPayView web client, and it ignores every button index it receives.
 */
package com.lanveria.newpay.views;

import com.lanveria.common.ClickCallback;

class WebPayNoOpCallback implements ClickCallback {
	final WebPayView.MyWebViewClient client;
	WebPayNoOpCallback(WebPayView.MyWebViewClient client) {
		this.client = client;
	}
	@Override
	public void onClick(int popupId, int which) {
		switch(which){
		default: break;
		}
	}
}
