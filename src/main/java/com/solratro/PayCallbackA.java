/*
 * ClickCallback tied to a YuanchuanPayPopupWindow$MyWebViewClient, whose onClick ignores both of
 * its arguments.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;

class PayCallbackA implements ClickCallback {
	final YuanchuanPayPopupWindow$MyWebViewClient owner;

	PayCallbackA(YuanchuanPayPopupWindow$MyWebViewClient client) {
		owner = client;
	}

	@Override
	public void onClick(int checkPayResultForQuick, int id) {
		// 不做处理
	}
}
