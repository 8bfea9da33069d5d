/*
 * Reacts to the create-order result. On success it builds a new AlvaVia view, fills it with the
 * payment Bundle for panel.orderId, price and title, and shows it. It also records two stat events
 * when ThirdPaymentManager reports the last charge confirmed. Network, JSON and general failures
 * each show the same fixed popup text, while abort and user-defined errors do nothing.
 */
package com.lanveria.entity.market.alvavia;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.prop.ThirdPaymentManager;

/** 订单提交，paysbuy接口回调类 */
class OrderCallback implements TaskCallback {

	final AlvaviaChipsView panel;
	private int price;
	private String title;

	public OrderCallback(AlvaviaChipsView activity, int price, String title) {
		this.panel = activity;
		this.price = price;
		this.title = title;
	}

	@Override
	public void onSucceed() {
		// Must run first so alvaViaView points at the freshly added view before it is filled.
		panel.showAlvaViaView();
		// orderId was set by parseOrderResponse while the task ran.
		panel.alvaViaView.setDataForXML(panel.buildPaymentBundle(panel.orderId, price, title));
		panel.alvaViaView.setVisibility(View.VISIBLE);
		if (ThirdPaymentManager.isLastChargeConfirmed()) {
			StatUploader.addTimedRecord(23008, false, "其他支付下单=1");
			StatUploader.addTimedRecord(23008, false, "其他支付购买金额=" + price);
		}
	}

	@Override
	public void onNetWorkError(String errorMsg) {
		panel.showErrorPopup("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}

	@Override
	public void onJsonError(String errorMsg) {
		panel.showErrorPopup("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}

	@Override
	public void onFailed() {
		panel.showErrorPopup("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}

	@Override
	public void onAbort(String arg0) {
	}

	@Override
	public void onUserDefineError(int arg0, String arg1) {
	}

}
