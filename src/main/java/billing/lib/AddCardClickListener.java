/*
 * Handles the clicks on the add-card form. Cancel closes the owner's dialog, and the state
 * selector navigates to the state dialog. Confirm fetches the "confirm" request and walks the card
 * fields that the request defines. Each one is read from its view or from the stored state,
 * checked (required, dedicated card validators, then the field's pattern) and added back to the
 * request. Card values go through the provider's encryptor when one exists. The request is shown
 * through the owner only when every check passed; otherwise an alert lists the failing field
 * names.
 */
package billing.lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braintreegateway.encryption.b;

import mp.lib.model.FormField;
import mp.lib.model.HttpRequestAction;
import mp.lib.model.PaymentRequest;

class AddCardClickListener implements View.OnClickListener {
    final PaymentDialog owner;

    AddCardClickListener(PaymentDialog dlg) {
        owner = dlg;
    }


    @Override
    public void onClick(View v) {
        final PaymentRequest request;
        String failedField = "";
        TextView edt;
        String input;
        // fields, inputs and encrypt are parallel arrays read at the same index: entry ti gives
        // the request field name, the view id to read and whether the value goes through the
        // encryptor. Both zip entries read the same view 1007.
        String[] fields = new String[]{"card_holder_name", "card_number", "card_expiration_date", "card_cvv", "card_holder_state", "card_holder_zip", "card_holder_zip_numeric", "card_holder_city", "card_holder_address"};
        int[] inputs = new int[]{1001, 1002, 1003, 1004, 1005, 1007, 1007, 1006, 1008};
        FormField field;
        boolean failed = false;
        boolean onSubmit;
        boolean[] encrypt = new boolean[]{true, true, true, true, false, false, false, false, false};
        b encryptor = null;

        // Ids other than 5, 4 and 1005 fall through and do nothing.
        switch (v.getId()) {
            case 5: // cancel
                if (owner.dialog != null) {
                    owner.dialog.cancel();
                }
                break;
            case 4: // confirm
                request = owner.getRequest("confirm");
                // The request must be an HttpRequestAction, since fields are looked up on it.
                if (request != null && owner.dialog != null && (request instanceof HttpRequestAction)) {
                    // The encryptor is fetched once per click; without a provider it stays null
                    // and values are added as typed.
                    if (null != owner.encryptionProvider) {
                        encryptor = owner.encryptionProvider.getEncryptor();
                    }

                    for (int ti = 0, tlen = fields.length; ti < tlen; ti++) {
                        field = ((HttpRequestAction) request).getField(fields[ti]);
                        // Fields the request does not define are skipped, so the request decides
                        // which inputs are read and submitted.
                        if (field == null) {
                            continue;
                        }
                        edt = (TextView) owner.dialog.findViewById(inputs[ti]);
                        input = "";

                        if (inputs[ti] == 1005) {
                            // The state comes from a stored selection rather than a view; a null
                            // value is not caught here and counts as empty in the check below.
                            input = owner.getStoredValue("__state__");
                            // Fields after the state entry (zip, city, address) are then neither
                            // read nor added to the request.
                            if (input != null && input.equals("")) {
                                break; //an empty state selection ends the field checks
                            }
                        } else if (null != edt) {
                            input = edt.getText().toString();
                        }

                        // Card number, expiry and CVV skip this empty check and go straight to
                        // their dedicated validators below.
                        if ((TextUtils.isEmpty(input)) && inputs[ti] != 1003 && inputs[ti] != 1002 && inputs[ti] != 1004) {
                            if (!field.isRequired()) {
                                // An empty optional field is still added, with a null value.
                                request.addField(new FormField(fields[ti], null, false, field.getPattern()));
                            } else {
                                if (null != edt) {
                                    edt.setError(ResourceLoader.getString(edt.getContext(), "cc_error_required", new String[0]));
                                    // Only the first failing field takes focus, because failed is
                                    // still false only for the first failure.
                                    if (!failed) {
                                        edt.requestFocus();
                                    }
                                }
                                failed = true;
                                failedField += fields[ti] + " ";
                            }
                            continue;
                        } else {
                            // onSubmit records that a dedicated validator already failed, so the
                            // pattern check below is skipped and the field gets one error, not
                            // two.
                            onSubmit = false;

                            if (inputs[ti] == 1003) {
                                // The second argument is true only while no earlier field has
                                // failed.
                                if (!owner.validateExpDate(edt, !failed)) {
                                    failed = true;
                                    failedField += fields[ti] + " ";
                                    onSubmit = true;
                                }
                            } else if (inputs[ti] == 1002) {
                                if (!owner.validateCardNumber(edt, !failed)) {
                                    failed = true;
                                    failedField += fields[ti] + " ";
                                    onSubmit = true;
                                } else {
                                    //strip white space
                                    input = input.replace(" ", "");
                                }
                            } else if (inputs[ti] == 1004) {
                                if (!owner.validateCardCvv(edt, !failed)) {
                                    failed = true;
                                    failedField += fields[ti] + " ";
                                    onSubmit = true;
                                }
                            }

                            // The pattern check also runs on card number, expiry and CVV when
                            // their own validator passed.
                            if (!onSubmit && !owner.validateRegex(edt, field.getPattern(), !failed)) {
                                failed = true;
                                failedField += fields[ti] + " ";
                            }

                            // Values go through gq only after validation, so the validators see
                            // the typed text.
                            if (encrypt[ti] && null != encryptor) {
                                input = encryptor.gq(input);
                            }
                            // Fields are added even when some check failed; the request is shown
                            // only when nothing failed.
                            request.addField(new FormField(fields[ti], input, field.isRequired(), field.getPattern()));
                        }
                    }

                    if (!failed) {
                        owner.logEvent("Confirm clicked");
                        owner.status = "Add card displayed";
                        owner.showRequest(request);
                    } else {
                        // failedField holds each failing name followed by a space, e.g.
                        // "card_number card_cvv ".
                        owner.showAlert("Add card declined", failedField);
                    }
                }

                break;
            case 1005: // state selector
                owner.navigate("fortumo:dialog/state");
                break;
        }

    }
}
