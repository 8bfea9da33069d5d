/*
 * Callback chain target for BillingEvent's forwarded messages, actions and encryptor.
 */
package billing.lib;

import mp.lib.model.PaymentRequest;

public interface DialogCallback {

    com.braintreegateway.encryption.b getEncryptor();

    void notifyAction(PaymentRequest paymentRequest);

    void notifyMessage(String message);
}
