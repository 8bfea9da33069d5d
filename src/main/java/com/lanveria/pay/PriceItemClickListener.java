/*
 * Shared click listener for the six price rows; it forwards the clicked view to dialProduct, which
 * picks the call by view.
 */
package com.lanveria.pay;

import android.view.View;

class PriceItemClickListener implements View.OnClickListener {
    final PhoneCardPayView panel;

    PriceItemClickListener(PhoneCardPayView panel) {
        super();
        this.panel = panel;
    }

    public void onClick(View view) {
        this.panel.dialProduct(view);
    }
}
