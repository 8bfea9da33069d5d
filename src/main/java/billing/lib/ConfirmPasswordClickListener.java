/*
 * Handles the password confirmation dialog. Forgot switches the owner to STATE_RECOVER_PASSWORD
 * and navigates, and cancel closes the dialog. Confirm adds the non-empty password from view 12,
 * after PaymentDialog.encrypt, to the "confirm_password" request and shows it.
 */
package billing.lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import mp.lib.model.FormField;
import mp.lib.model.PaymentRequest;

class ConfirmPasswordClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    ConfirmPasswordClickListener(PaymentDialog dlg) {
        owner = dlg;
    }


    @Override
    public void onClick(View v) {
        final PaymentRequest request;
        EditText edt;
        switch (v.getId()) {
            case 6: // forgot
                owner.logEvent("Forgot clicked");
                owner.state = PaymentDialog.STATE_RECOVER_PASSWORD;
                owner.navigate("fortumo:dialog/action");
                break;
            case 5: // cancel
                if (owner.dialog != null) {
                    owner.dialog.cancel();
                }
                break;
            case 4: // confirm
                request = owner.getRequest("confirm_password");
                if (request != null && owner.dialog != null) {
                    // The view is cast and used without a null check, so the layout must contain
                    // view id 12.
                    edt = (EditText) owner.dialog.findViewById(12);
                    String password = edt.getText().toString();
                    // Only emptiness is checked: a password of just spaces passes and is sent.
                    if (!TextUtils.isEmpty(password)) {
                        owner.logEvent("Confirm clicked");
                        request.addField(new FormField("password", PaymentDialog.encrypt(password), true, null));
                        owner.status = "Payment confirmation displayed";
                        owner.showRequest(request);
                    } else {
                        // On an empty password an alert names the "password" field, and the field
                        // shows the required message and takes focus.
                        owner.showAlert("Payment confirmation declined", "password");
                        edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_required", new String[0]));
                        edt.requestFocus();
                    }
                }
                break;
        }
    }
}
