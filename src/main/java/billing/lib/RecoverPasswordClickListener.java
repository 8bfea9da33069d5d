/*
 * Handles the password recovery dialog. Confirm adds the non-empty email from view 12 to the
 * "recover_password" request as typed and shows it; cancel closes the dialog.
 */
package billing.lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import mp.lib.model.FormField;
import mp.lib.model.PaymentRequest;

class RecoverPasswordClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    RecoverPasswordClickListener(PaymentDialog dlg) {
        owner = dlg;
    }


    @Override
    public void onClick(View v) {
        final PaymentRequest request;
        EditText edt;
        switch (v.getId()) {
            case 5: // cancel
                if (owner.dialog != null) {
                    owner.dialog.cancel();
                }
                break;
            case 4: // confirm
                request = owner.getRequest("recover_password");
                if (request != null && owner.dialog != null) {
                    // The view is cast and used without a null check, so the layout must contain
                    // view id 12.
                    edt = (EditText) owner.dialog.findViewById(12);
                    String email = edt.getText().toString();
                    // Only emptiness is checked; the email format is not.
                    if (!TextUtils.isEmpty(email)) {
                        owner.logEvent("Confirm clicked");
                        request.addField(new FormField("email", email, true, null));
                        owner.status = "Forgot view displayed";
                        owner.showRequest(request);
                    } else {
                        // An empty email raises an alert naming "email" and marks the field as
                        // required.
                        owner.showAlert("Forgot failed", "email");
                        edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_required", new String[0]));
                        edt.requestFocus();
                    }
                }
                break;
        }
    }
}
