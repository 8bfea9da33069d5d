/*
 * When the card number field loses focus, checks it with the owner's validateCardNumber, passing
 * false; gaining focus does nothing.
 */
package billing.lib;

import android.view.View;
import android.widget.EditText;

class CardNumberFocusListener implements View.OnFocusChangeListener {

    final PaymentDialog owner;

    CardNumberFocusListener(PaymentDialog l) {
        owner = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.validateCardNumber((EditText) v, false);
        }
    }
}
