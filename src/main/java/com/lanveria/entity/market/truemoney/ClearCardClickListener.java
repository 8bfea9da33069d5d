/*
 * Empties the card-number field of the owning TrueMoneyPurchaseDialog when the attached view is
 * clicked.
 */
package com.lanveria.entity.market.truemoney;

import android.view.View;

class ClearCardClickListener implements View.OnClickListener {
    final TrueMoneyPurchaseDialog screen;

    ClearCardClickListener(TrueMoneyPurchaseDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        this.screen.cardNumberInput.setText("");
    }
}
