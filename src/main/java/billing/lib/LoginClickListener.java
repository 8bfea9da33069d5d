/*
 * Handles the login dialog. Forgot switches the owner to STATE_RECOVER_PASSWORD and navigates, and
 * cancel closes the dialog. Confirm requires a non-empty email (view 1010) and password (1011),
 * checked in that order. It adds both to the "login_account" request, the password after
 * PaymentDialog.encrypt, and shows the request.
 */
package billing.lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import mp.lib.model.FormField;
import mp.lib.model.PaymentRequest;

class LoginClickListener implements View.OnClickListener {
    final PaymentDialog owner;

    LoginClickListener(PaymentDialog dlg) {
        owner = dlg;
    }


    @Override
    public void onClick(View v) {
        final PaymentRequest request;
        EditText edt;
        EditText passwordField;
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
                request = owner.getRequest("login_account");

                if (request != null && owner.dialog != null) {
                    edt = (EditText) owner.dialog.findViewById(1010);
                    // Both views are cast and used without null checks, so the layout must contain
                    // ids 1010 and 1011.
                    passwordField = (EditText) owner.dialog.findViewById(1011);
                    String email = edt.getText().toString();
                    // Unlike account creation, the password is neither trimmed nor length-checked
                    // here.
                    String password = passwordField.getText().toString();

                    if (TextUtils.isEmpty(email)) {
                        edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_required", new String[0]));
                        edt.requestFocus();
                    } else if (TextUtils.isEmpty(password)) {
                        passwordField.setError(ResourceLoader.getString(passwordField.getContext(), "cc_error_required", new String[0]));
                        passwordField.requestFocus();
                    } else {
                        owner.logEvent("Confirm clicked");
                        request.addField(new FormField("email", email, true, null));
                        request.addField(new FormField("password", PaymentDialog.encrypt(password), true, null));
                        owner.status = "Login view displayed";
                        owner.showRequest(request);
                    }
                }
                break;
        }
    }
}
