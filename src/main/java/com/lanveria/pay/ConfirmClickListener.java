/*
 * Validates the card number typed into the dialog when OK is pressed. If the number passes, it
 * closes the dialog and opens a confirmation popup whose CardConfirmCallback posts the order.
 */
package com.lanveria.pay;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.solratro.StandardSmallPopup;

class ConfirmClickListener implements android.view.View.OnClickListener {
    final TrueMoneyDialog parent;

    ConfirmClickListener(TrueMoneyDialog truemoneydialog) {
        parent = truemoneydialog;
    }

    public void onClick(View view) {
        String cardNO = parent.cardNumberField.getText().toString();

        // Checks run in order: empty input, then exact length 14, then a price above zero. A
        // 13-digit entry stops at the second toast, and a valid 14-digit number with a price of 0
        // reaches the last toast.
        if ("".equals(cardNO)) {
            LanveriaApp.getApp().showToast("กรุณาใส่หมายเลขTruemoney");
        } else if (cardNO.length() != 14) {
            LanveriaApp.getApp().showToast("กรุณากรอกข้อมูลให้ถูกต้อง รหัสบัตรเงินสดทรูมันนี่ 14 หลัก");

        } else if (NumberUtil.getFloat(parent.manager.price, 0.0F) > 0) {
            // The dialog is cancelled first; the card number travels on in CardConfirmCallback
            // rather than being read back from the field.
            parent.cancel();
            parent.manager.activity.openPopupWindow(
                    286326801,
                    new StandardSmallPopup(parent.manager.activity, 3, "ท่านยืนยันการเติมเงินในครั้งนี้？",
                            new CardConfirmCallback(this, cardNO)));
        } else {
            LanveriaApp.getApp().showToast("กรุณากรอกหมายเลขบัตรค่ะ");
        }
    }
}
