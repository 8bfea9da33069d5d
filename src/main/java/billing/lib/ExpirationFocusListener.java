/*
 * On focus loss, checks the expiry field with the owner's validateExpDate first; only when that
 * passes does the parent's pattern check for the named request field run.
 */
package billing.lib;

import android.view.View;
import android.widget.EditText;

import mp.lib.model.PaymentRequest;

class ExpirationFocusListener extends PatternFocusListener {

    final PaymentDialog owner2;

    ExpirationFocusListener(PaymentDialog owner, PaymentRequest f, String name) {
        super(owner, f, name);
        this.owner2 = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (owner2.validateExpDate((EditText) v, false)) {
                super.onFocusChange(v, hasFocus);
            }
        }
    }
}
