/*
 * Callbacks through which a payment service reports completed or failed payments, billing events
 * and service errors.
 */
package mp.lib.model;

import billing.lib.ServiceError;
import billing.lib.BillingEvent;

public interface PaymentServiceListener {

    public abstract void onPaymentComplete(PaymentMessage message);

    public abstract void onPaymentFailure(HttpRequestAction paymentFailure, PaymentMessage message,
            int errorCode);

    public abstract void onBillingEvent(BillingEvent billingEvent);

    public abstract void onServiceError(ServiceError serviceError);

}
