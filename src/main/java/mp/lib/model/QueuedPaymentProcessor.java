/*
 * A processor that, besides the PaymentTask, starts an ActionThread for each payment.
 * requestPayment queues actions for that thread, and onOptinReply stores opt-in answers by name.
 */
package mp.lib.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class QueuedPaymentProcessor extends BasePaymentProcessor {

    volatile boolean stopped;
    /**
     * FIFO queue: requestPayment adds at the tail and ActionThread polls from the head.
     */
    LinkedList pendingActions = new LinkedList();
    private Map params = Collections.synchronizedMap(new HashMap());

    @Override
    protected void onInitialized() {

    }

    // gives ActionThread access to the private report
    static void reportPurchase(QueuedPaymentProcessor processor, PaymentMessage message, Service service) {
        processor.reportPurchase(message, service);
    }

    /**
     * Empty, so reports made through the static helper above log nothing.
     */
    private void reportPurchase(PaymentMessage message, Service service) {
    }

    @Override
    protected void onShutdown() {

    }

    @Override
    public void onOptinReply(String paramName, String paramValue) {
        this.params.put(paramName, paramValue);
    }

    @Override
    public void requestPayment(PaymentRequest action) {
        pendingActions.add(action);
    }

    @Override
    public void handleStatus(final PaymentMessage payment, final Map params) {
        // super runs first so the new delay timer exists before ActionThread starts using it.
        super.handleStatus(payment, params);
        timerThread = new ActionThread(this, payment, params);
        timerThread.start();
    }

    /**
     * stopped is volatile, so ActionThread's loop sees the change on its next check.
     */
    public void markStopped() {
        stopped = true;
    }
}
