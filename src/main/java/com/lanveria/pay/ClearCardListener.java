/*
 * Empties the card number field of its TrueMoneyDialog on click, without closing the dialog.
 */
package com.lanveria.pay;

import android.view.View;

class ClearCardListener implements View.OnClickListener {
    final TrueMoneyDialog parent;

    ClearCardListener(TrueMoneyDialog truemoneydialog) {
        parent = truemoneydialog;
    }

    public void onClick(View view) {
        parent.cardNumberField.setText("");
    }
}
