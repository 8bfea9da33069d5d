/*
 * When the CVV field loses focus, checks it with the owner's validateCardCvv, passing false;
 * gaining focus does nothing.
 */
package billing.lib;

import android.view.View;
import android.widget.EditText;

class CvvFocusListener implements View.OnFocusChangeListener {
    final PaymentDialog owner;

    CvvFocusListener(PaymentDialog l) {
        owner = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.validateCardCvv((EditText) v, false);
        }
    }
}
