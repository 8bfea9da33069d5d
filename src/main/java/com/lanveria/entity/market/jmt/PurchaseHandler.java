/*
 * Handles payment messages posted to page.handler and reads the result code from arg2. Code 201
 * saves the charge index, shows a toast and reloads the market through a PayRequestHelper that is
 * created the first time it is needed. Any other code adds a stat record and shows the code in
 * debug mode. It then shows one toast for 603 and another for every other code.
 */
package com.lanveria.entity.market.jmt;

import android.os.Handler;
import android.os.Message;

import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.pay.PayRequestHelper;

class PurchaseHandler extends Handler {
	final ChipPurchasePage page;

	PurchaseHandler(ChipPurchasePage _page) {
		this.page = _page;
	}

  	public void handleMessage(Message msg) {
		boolean searchAgin;
		// Closes the dialog opened in onSucceed first, for every code.
		LanveriaApp.getApp().dismissProgressDialog();
		int errorIdentify = msg.arg2;
		switch (errorIdentify) {
		case 201:
			ThirdPaymentManager.saveLastSuccessChargeIndex();
			LanveriaApp.getApp().showToast(
					"การดำเนินการต้องใช้เวลา กรุณารอสักครู่");
			searchAgin = false;
			if (page.payDialog == null) {
				page.payDialog = new PayRequestHelper(page.mActivity);
			}
			page.payDialog.loadMarket(null, searchAgin);
			break;
		default:
			if (LanveriaApp.getApp().isDebugMode()) {
				LanveriaApp.getApp().showToast("错误码：" + errorIdentify);
			}
			StatUploader.addTimedRecord(23008, false, "JMT支付失败信息="
					+ errorIdentify);
			switch (errorIdentify) {
			case 603:
				LanveriaApp.getApp().showToast(
						"คุณได้ยกเลิกการดำเนินการชำระเงิน");
				break;
			default:
				LanveriaApp.getApp().showToast(
						"การชำระเงินผิดปกติ กรุณาลองอีกครั้งหนึ่งค่ะ");
				break;
			}
		}
	}
}
