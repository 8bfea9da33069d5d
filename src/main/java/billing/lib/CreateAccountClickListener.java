/*
 * Handles the account creation form. Confirm checks, in order, a non-empty email (view 1010), a
 * non-empty password of at least 6 characters (1011) and a matching confirmation (1012). Only the
 * first failing field shows an error and takes focus; on success the email and the password, after
 * PaymentDialog.encrypt, are added to the "create_account" request and shown. Login switches the
 * owner to STATE_LOGIN and navigates.
 */
package billing.lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import mp.lib.model.FormField;
import mp.lib.model.PaymentRequest;

class CreateAccountClickListener implements View.OnClickListener {
    final PaymentDialog owner;

    CreateAccountClickListener(PaymentDialog dlg) {
        owner = dlg;
    }


    @Override
    public void onClick(View v) {
        EditText edt;
        EditText passwordField;
        final PaymentRequest request;
        switch (v.getId()) {
            case 6: // login
                owner.logEvent("Login clicked");
                owner.state = PaymentDialog.STATE_LOGIN;
                owner.navigate("fortumo:dialog/action");
                break;
            case 5: // cancel
                if (owner.dialog != null) {
                    owner.dialog.cancel();
                }
                break;
            case 4: // confirm
                request = owner.getRequest("create_account");

                if (request != null && owner.dialog != null) {
                    edt = (EditText) owner.dialog.findViewById(1010);
                    // The email is not trimmed, so text of only spaces passes the empty check.
                    String email = edt.getText().toString();

                    if (TextUtils.isEmpty(email)) {
                        edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_required", new String[0]));
                        edt.requestFocus();
                    } else {

                        passwordField = (EditText) owner.dialog.findViewById(1011);
                        // The password is trimmed before every check and before it is sent: "  abc
                        // " becomes "abc" and fails the length rule.
                        String password = passwordField.getText().toString().trim();

                        if (TextUtils.isEmpty(password)) {
                            passwordField.setError(ResourceLoader.getString(passwordField.getContext(), "cc_error_required", new String[0]));
                            passwordField.requestFocus();
                        } else if (password.length() < 6) {
                            passwordField.setError(ResourceLoader.getString(passwordField.getContext(), "cc_error_password_format", new String[0]));
                            passwordField.requestFocus();
                        } else {

                            // edt is reused for the confirmation field from here on.
                            edt = (EditText) owner.dialog.findViewById(1012);
                            String confirm = edt.getText().toString().trim();

                            if (TextUtils.isEmpty(confirm)) {
                                edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_required", new String[0]));
                                edt.requestFocus();
                            } else {
                                // The match compares trimmed texts, so "secret1 " confirms
                                // "secret1".
                                if (password.equals(confirm)) {
                                    request.addField(new FormField("email", email, true, null));
                                    request.addField(new FormField("password", PaymentDialog.encrypt(password), true, null));
                                    owner.logEvent("Confirm clicked");
                                    owner.status = "Create new Account displayed";
                                    owner.showRequest(request);
                                } else {
                                    edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_password_mismatch", new String[0]));
                                    edt.requestFocus();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
