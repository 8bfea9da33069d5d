/*
 * Handles the page's OK button. It logs a stat record when the page is hosted by
 * NewMarketActivityFb, checks the card number, and opens the confirm popup only when an item is
 * chosen.
 */
package com.lanveria.newpay.views;

import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.solratro.StandardSmallPopup;

class TrueMoneyViewSubmitListener implements View.OnClickListener {
	final TrueMoneyView view;

	TrueMoneyViewSubmitListener(TrueMoneyView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if(view.context instanceof NewMarketActivityFb) {
			StatUploader.addTimedRecord(18067,false,"储值中心-truemoney点击购买=1");
		}
		final String cardNumber = view.cardNumberInput.getText().toString();
		// Checks run in order, so a bad card number is reported before a missing selection. Each
		// failure shows a message popup and stops.
		if ("".equals(cardNumber)) {
			view.showMessage("กรุณาใส่หมายเลขTruemoney");// 请输入Truemoney号码
		} else if (cardNumber.length() != 14) {
			view.showMessage("กรุณากรอกข้อมูลให้ถูกต้อง รหัสบัตรเงินสดทรูมันนี่ 14 หลัก");// 请填写行卡号
		} else if(view.selectedItem != null){
			view.context.openPopupWindow(view.confirmPopupId,
					new StandardSmallPopup(view.context, 3, "ท่านยืนยันการเติมเงินในครั้งนี้？",
							new TrueMoneyViewResultCallback(this, cardNumber)));
		}else{
			view.showMessage("กรุณากรอกหมายเลขบัตรค่ะ");// 未选择充值项
		}
	}
}
