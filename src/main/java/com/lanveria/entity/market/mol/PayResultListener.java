package com.lanveria.entity.market.mol;

import android.content.Intent;
import android.view.View;

/**
 * Receives the outcome of CreateOrderTask. Each failure with a message shows the same error popup,
 * while an abort or a user-defined error does nothing.
 */
class PayResultListener implements com.lanveria.TaskCallback {
	final MolActivity activity;
	PayResultListener(MolActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAbort(String text) {
		
	}
	@Override
	public void onFailed() {
		activity.showErrorPopup("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}
	@Override
	public void onJsonError(String text) {
		activity.showErrorPopup("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}
	@Override
	public void onNetWorkError(String text) {
		activity.showErrorPopup("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}
	@Override
	public void onSucceed() {
		Intent intent = new Intent();
		// payUrl was stored by parseOrderResponse before this callback, since a success needs a
		// non-empty URL.
		intent.putExtra("URL", activity.payUrl);
		
		String code = "1";
		// The code is derived the same way as whichOption in BuyButtonListener, but from the
		// visibility at callback time: "1" when radioArea shows, otherwise "2".
		if(activity.radioArea.getVisibility() == View.VISIBLE) {
			code = "1";
		} else {
			code = "2";
		}
		intent.putExtra("product", code);

		//页面跳转
		intent.setClass(activity, MolPageActivity.class);
		activity.startActivity(intent);
		// Finishing hands the screen over to MolPageActivity; its Back and pay page button later
		// open a new MolActivity.
		activity.finish();
	}
	@Override
	public void onUserDefineError(int statusCode, String text) {
	
	}
}
