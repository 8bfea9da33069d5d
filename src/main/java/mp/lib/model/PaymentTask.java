/*
 * Finishes one payment on a background thread. Unless the payment is already final, it waits on
 * the processor's delay timer until a timeout or a release. It then adjusts the status for opt-in,
 * removes the payment from the shared pending list, reports statistics and tells the listener the
 * payment is complete.
 */
package mp.lib.model;

import payments.MpUtils;
import billing.lib.Logger;
import billing.lib.NoOpLogger;

class PaymentTask
        implements Runnable {

    final BasePaymentProcessor processor;
    final PaymentMessage payment;

    PaymentTask(BasePaymentProcessor processor, PaymentMessage payment) {

        this.processor = processor;
        this.payment = payment;
    }

    @Override
    public void run() {
        try {
            // Statuses 2 (completed) and 3 (failed) are final, so no waiting is needed.
            boolean isCompleted = payment.getBillingStatus() == 2;
            boolean isFailed = payment.getBillingStatus() == 3;
            // wait until timeout expire or notification
            if (!(isCompleted || isFailed)) {
                try {
                    // Returns at the timer's timeout or when it is released by ActionThread or
                    // stop. An exception is only logged, and processing continues.
                    processor.delayTimer.await();
                } catch (Exception e) {
                    NoOpLogger.debug("Waiting thread was interrupted.", e);
                }
            }

            // A payment still pending (1) with opt-in status 1 is set to failed (3) when the
            // payment broadcast is disabled and the service's action type is 0.
            if (payment.getOptinStatus() == 1
                    && payment.getBillingStatus() == 1) {

                if (!MpUtils.isPaymentBroadcastEnabled(processor.context)
                        && processor.service.getActionType() == 0) {
                    Logger.warn("Double optin message was not sent, payment status overridden to MESSAGE_STATUS_FAILED");
                    payment.setBillingStatus(3);
                }
            } else if (payment.getOptinStatus() == 3) {
                NoOpLogger.debug("Double optin message was optional, and there was no opt-in message sent");
            }

            // Uses the same lock as BasePaymentProcessor.handleStatus, which added the payment.
            synchronized (BasePaymentProcessor.pendingPayments) {
                BasePaymentProcessor.pendingPayments.remove(payment);
            }

            BasePaymentProcessor.reportPurchase(processor, payment, processor.service);

            if (processor.listener != null) {
                processor.listener.onPaymentComplete(payment);
            }

            NoOpLogger.debug("Payment completed with billingstatus: " + payment.getBillingStatus());
            NoOpLogger.debug("Time taken: " + (System.currentTimeMillis() - payment.getCreatedAt()) + "ms");

        } catch (Exception e) {
            // The listener is still notified on error so it always gets a completion. An
            // InterruptedException is not reported.
            if (processor.listener != null) {
                processor.listener.onPaymentComplete(payment);
            }
            if (!(e instanceof InterruptedException)) {
                Logger.reportError(e);
            }
        }
    }
}
