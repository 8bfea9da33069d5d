/*
 * Validates the purchase form when the buy button is tapped, then opens a confirmation popup whose
 * callback, ConfirmPurchaseListener, carries the amount, card number and type.
 */
package com.lanveria.entity.market.truemoney;

import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.solratro.StandardSmallPopup;

class BuyButtonListener implements View.OnClickListener {
	final TrueMoneyPurchaseDialog owner;

	BuyButtonListener(TrueMoneyPurchaseDialog owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		if (owner.context instanceof MarketActivityFb) {
			StatUploader.addTimedRecord(18067, false, "储值中心-truemoney点击购买=1");
		}
		int type = 1;
		String cardNum = owner.cardNumberInput.getText().toString();
		// The card number must be non-empty and exactly 14 characters; each failure shows a popup
		// and stops.
		if ("".equals(cardNum)) {
			owner.showErrorPopup("กรุณาใส่หมายเลขTruemoney");
			return;
		} else if (cardNum.length() != 14) {
			owner.showErrorPopup("กรุณากรอกข้อมูลให้ถูกต้อง " + "รหัสบัตรเงินสดทรูมันนี่ 14 หลัก");
			return;
		}

		// Passes when either amount is positive, e.g. price 0 with defaultAmount 90.
		if (owner.price <= 0 && owner.defaultAmount <= 0) {
			owner.showErrorPopup("กรุณากรอกหมายเลขบัตรค่ะ");
			return;
		}

		// coinArea visible gives type 1 and sends defaultAmount; otherwise type 2 sends price.
		if (owner.coinArea.getVisibility() == View.VISIBLE) {
			type = 1;
		} else {
			type = 2;
		}

		int price = type == 1 ? owner.defaultAmount : owner.price;
		owner.context.openPopupWindow(
				owner.pendingRequestCode,
				new StandardSmallPopup(owner.context, 3,
						"ท่านยืนยันการเติมเงินในครั้งนี้？", new ConfirmPurchaseListener(
								this, price, cardNum, type)));
	}
}
