/*
 * Like PayCallbackA, stores its YuanchuanPayPopupWindow$MyWebViewClient and ignores both onClick
 * arguments.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;

class PayCallbackB implements ClickCallback {
	final YuanchuanPayPopupWindow$MyWebViewClient owner;

	PayCallbackB(YuanchuanPayPopupWindow$MyWebViewClient client) {
		owner = client;
	}

	@Override
	public void onClick(int i, int j) {
		// 不做处理
	}
}
