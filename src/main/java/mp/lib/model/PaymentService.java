/*
 * Interface for a payment backend: it is started with a context and a database manager, reports to
 * one listener, handles services, statuses, opt-in replies and payment requests, and is stopped.
 */
package mp.lib.model;

import android.content.Context;

import billing.lib.DatabaseManager;

public interface PaymentService {

    public abstract void stop();

    public abstract void setListener(PaymentServiceListener paymentServiceListener);

    public abstract void start(Context context, DatabaseManager manager);

    public abstract void handleService(Service service);
    public abstract void handleStatus(PaymentMessage message, java.util.Map map);
    public abstract void onOptinReply(String reqId, String moText);
    public abstract void requestPayment(PaymentRequest request);

}
