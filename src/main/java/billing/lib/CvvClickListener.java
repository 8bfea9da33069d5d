/*
 * Handles the CVV entry dialog. Confirm requires text of 3 or 4 characters in view 12 and adds it
 * to the "confirm_cvv" request, passed through the provider's encryptor when there is one, then
 * shows the request. Cancel closes the dialog.
 */
package billing.lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braintreegateway.encryption.b;

import mp.lib.model.FormField;
import mp.lib.model.PaymentRequest;

class CvvClickListener implements View.OnClickListener {
    final PaymentDialog owner;

    CvvClickListener(PaymentDialog dlg) {
        owner = dlg;
    }


    @Override
    public void onClick(View v) {
        final PaymentRequest request;
        EditText edt;
        switch (v.getId()) {
            case 4: // confirm
                request = owner.getRequest("confirm_cvv");
                if (request != null && owner.dialog != null) {
                    // The encryptor is fetched anew on each confirm click.
                    b encryptor = null;
                    if (null != owner.encryptionProvider) {
                        encryptor = owner.encryptionProvider.getEncryptor();
                    }
                    edt = (EditText) owner.dialog.findViewById(12);
                    String cardCvv = edt.getText().toString();
                    if (!TextUtils.isEmpty(cardCvv)) {
                        // Only the length is checked here, not the characters: "12a" passes.
                        if ((cardCvv.length() == 3) || (cardCvv.length() == 4)) {
                            // Without an encryptor the text is added as typed.
                            String cvv = null != encryptor ? encryptor.gq(cardCvv) : cardCvv;
                            request.addField(new FormField("card_cvv", cvv, true, null));
                            owner.logEvent("Confirm clicked");
                            owner.status = "Payment cvv displayed";
                            owner.showRequest(request);
                        } else {
                            // Wrong lengths get their own message, distinct from the
                            // required-field message used for empty text.
                            edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_cvv_length", new String[0]));
                            edt.requestFocus();
                        }
                    } else {
                        edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_required", new String[0]));
                        edt.requestFocus();
                    }
                }
                break;
            case 5: // cancel
                if (owner.dialog != null) {
                    owner.dialog.cancel();
                }
                break;
        }
    }
}
