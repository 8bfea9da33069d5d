/*
 * Dialog callback bound to a WebPayPopupWindow$MyWebViewClient. Its onClick does nothing for any
 * dialog or result id.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;

class WebPayClickListener1 implements ClickCallback {

	final WebPayPopupWindow$MyWebViewClient around;

	WebPayClickListener1(WebPayPopupWindow$MyWebViewClient myWebViewClient) {
		around = myWebViewClient;
	}

	@Override
	public void onClick(int i, int j) {
	}
}
