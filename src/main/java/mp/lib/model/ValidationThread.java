package mp.lib.model;

import billing.lib.BillingStatusPoller;

/**
 * Asks the server for the payment's status while the SMS payment waits; a final answer ends the
 * wait (ServerPurchaseListener).
 */
class ValidationThread extends Thread {

    private static final int RETRIES = 10;
    final SmsMessageProcessor owner;
    private final PaymentMessage payment;

    ValidationThread(SmsMessageProcessor owner, PaymentMessage payment) {
        this.owner = owner;
        this.payment = payment;
    }

    @Override
    public void run() {
        if (owner.context == null || isInterrupted()) {
            return;
        }
        new BillingStatusPoller(owner.context, owner.database).poll(payment, new ServerPurchaseListener(this), true,
                RETRIES, false);
    }
}
