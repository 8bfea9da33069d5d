/*
 * Click listener for MyCardPayModel's result popup; its onClick takes no action.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.ClickCallback;

class PopupClickListener2 implements ClickCallback {
	final MyCardPayModel model;

	PopupClickListener2(MyCardPayModel myCardPayModel) {
		this.model = myCardPayModel;

	}

	@Override
	public void onClick(int id, int clickedContentId) {

	}

}
