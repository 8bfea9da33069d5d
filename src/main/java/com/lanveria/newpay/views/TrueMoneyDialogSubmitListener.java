/*
 * Checks the typed card number and, if it is valid, closes the dialog and opens a confirm popup
 * whose TrueMoneyDialogResultCallback carries the number onward.
 */
package com.lanveria.newpay.views;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.solratro.StandardSmallPopup;

class TrueMoneyDialogSubmitListener implements View.OnClickListener {
	final TrueMoneyDialog dialog;

	TrueMoneyDialogSubmitListener(TrueMoneyDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final String cardNumber = dialog.cardNumberInput.getText().toString();
		// Empty input, or any length other than 14 (for example 13 characters), only shows a toast
		// and leaves the dialog open.
		if ("".equals(cardNumber)) {
			LanveriaApp.getInstance().showToast("กรุณาใส่หมายเลขTruemoney");

		} else if (cardNumber.length() != 14) {
			LanveriaApp.getInstance()
					.showToast("กรุณากรอกข้อมูลให้ถูกต้อง รหัสบัตรเงินสดทรูมันนี่ 14 หลัก");

		} else {
			dialog.cancel();
			dialog.context.openPopupWindow(286326801, new StandardSmallPopup(dialog.context, 3,
					"ท่านยืนยันการเติมเงินในครั้งนี้？", new TrueMoneyDialogResultCallback(this, cardNumber)));
		}

	}

}
