/*
 * Runs the service's CCB action chain on its own thread for one payment. An HTTP request action
 * hands over to the action named by its result, while any other action ends the chain. Once the
 * chain ends, the next action is taken from the processor's pending queue. The payment is saved to
 * the database after every step. When the processor was stopped, the payment's status is reset to
 * 0 and reported, and the delay timer is released last so that a PaymentTask waiting on it moves
 * on.
 */
package mp.lib.model;

import java.util.Map;

import billing.lib.NoOpLogger;
import billing.lib.PredefinedActions;
import billing.lib.ServiceError;

class ActionThread extends Thread {

    final QueuedPaymentProcessor processor;
    final PaymentMessage payment;
    final Map params;

    ActionThread(QueuedPaymentProcessor processor, PaymentMessage payment, Map ccbParams) {
        super();
        this.processor = processor;
        this.payment = payment;
        params = ccbParams;
    }

    @Override
    public void run() {
        PaymentRequest action = processor.service != null ? processor.service.getCcbAction() : null;
        // The loop ends on interrupt, on a stop flag set by any thread, on a null service, or when
        // no action is left.
        while (!isInterrupted() && !processor.stopped && processor.service != null && action != null) {

            try {
                NoOpLogger.debug("Acting upon " + action.getName());
                if (action instanceof HttpRequestAction) {
                    action.execute(processor.service, payment, params, processor.listener);
                    // A non-null result text or code is reported to the listener as a failure, but
                    // the chain still goes on to the result action.
                    if (processor.listener != null && (((HttpRequestAction) action).getResultText() != null || ((HttpRequestAction) action).getResultCode() != null)) {
                        processor.listener.onPaymentFailure((HttpRequestAction) action, null, 0);
                    }
                    action = ((HttpRequestAction) action).getResultAction();
                } else if (action instanceof PredefinedActions) {
                    // The timer is paused so that time spent in the predefined actions does not
                    // count against the payment's timeout.
                    processor.delayTimer.pause();
                    action.execute(processor.service, payment, params, processor.listener);
                    processor.delayTimer.resume();
                    action = null;
                } else {
                    action.execute(processor.service, payment, params, processor.listener);
                    action = null;
                }
            } catch (ServiceError e) {
                NoOpLogger.error("Error at CreditCardProcessor", e);
                if (processor.listener != null) {
                    processor.listener.onServiceError(e);
                }
                // Setting stopped makes the block after the loop reset and report the payment.
                processor.markStopped();
                break;
            }

            // The queue is polled only once the current chain has ended, so queued actions run
            // after the chain in FIFO order.
            if (action == null && processor.pendingActions.size() > 0) {
                action = (PaymentRequest) processor.pendingActions.poll();
            }

            if (payment.save(processor.database))
                NoOpLogger.debug("CC Payment persisted");
        }
        NoOpLogger.warn("CC actions completed");

        // Locks the payment so the status change and the report happen as one step for other code
        // that synchronizes on the same payment.
        synchronized (payment) {
            if (processor.stopped) {
                payment.setBillingStatus(0);
                QueuedPaymentProcessor.reportPurchase(processor, payment, processor.service);
            }
        }

        // Runs on every exit path of the loop, which wakes PaymentTask's await before its timeout.
        processor.delayTimer.release();
    }
}
