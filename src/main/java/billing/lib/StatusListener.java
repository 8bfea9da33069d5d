/*
 * Callback that receives the payment message once a status poll reaches its result.
 */
package billing.lib;

import mp.lib.model.PaymentMessage;

public interface StatusListener {
    public void onComplete(PaymentMessage result);
}
