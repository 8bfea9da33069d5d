/*
 * Shared lifecycle for payment processors. start stores the context and database manager, opens
 * the database if needed and calls the subclass hook. handleStatus records the payment in a static
 * pending list, replaces the delay timer with one sized from the service timeout, and starts a
 * PaymentTask thread that waits on that timer. stop cancels any request in flight, releases the
 * timer, interrupts both threads and closes the database. reportPurchase turns a payment's state
 * into a statistics event.
 */
package mp.lib.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import payments.Statistics;
import billing.lib.DatabaseManager;
import billing.lib.DelayTimer;
import billing.lib.DeviceInfo;
import billing.lib.NoOpLogger;

public abstract class BasePaymentProcessor implements PaymentService {
    /**
     * Static, so it is shared by every processor instance. Every access synchronizes on the list
     * itself.
     */
    protected static List<PaymentMessage> pendingPayments = new LinkedList<PaymentMessage>();
    protected Context context;
    protected Thread paymentThread = null;
    protected Thread timerThread = null;
    protected PaymentServiceListener listener = null;
    /**
     * Replaced on every handleStatus, so a waiting task uses whichever timer existed when it read
     * the field. The default is 60000 ms.
     */
    protected DelayTimer delayTimer = new DelayTimer(60000L);
    protected Service service;
    protected SQLiteDatabase database;
    /**
     * volatile so that stop, called on another thread, sees the request currently in flight.
     */
    protected volatile HttpRequestAction currentRequest;
    private DatabaseManager dbHelper;

    protected abstract void onInitialized();

    protected abstract void onShutdown();

    // gives PaymentTask access to the private report
    static void reportPurchase(BasePaymentProcessor processor, PaymentMessage message, Service service) {
        processor.reportPurchase(message, service);
    }

    private void reportPurchase(PaymentMessage message, Service service) {
        Map data = new HashMap();
        int status = message.getBillingStatus();
        // Elapsed time is truncated to whole 10-second steps: 25300 ms gives 2 after the division
        // and is reported as "20".
        long time = (System.currentTimeMillis() - message.getCreatedAt()) / 10000L;
        data.put("time", String.valueOf(time * 10L));
        data.put("Double opt-in", Boolean.toString(message.getOptinStatus() != 0));
        Statistics.addParam("payment code", message.getRequestId());
        data.put("credits multiplier", String.valueOf(message.getMultiplier()));
        if (message.getOptinStatus() != 0) {
            // A successful payment (status 2) whose opt-in status is 3 is reported with opt-in
            // status 0.
            if ((status == 2) && (message.getOptinStatus() == 3)) {
                data.put("Double opt-in status", Integer.toString(0));
            } else {
                data.put("Double opt-in status", Integer.toString(message.getOptinStatus()));
            }
        }
        data.put("price", message.getPriceAmount() + message.getPriceCurrency());
        data.put("pricecode", message.getPricecode());
        data.put("user id", DeviceInfo.getUniqueId(this.context));
        // Only statuses 1, 2 and 3 log an event; any other status logs nothing.
        switch (status) {
            case 1:
                Statistics.logEventWithParams("Purchase pending", data);
                break;
            case 2:
                Statistics.logEventWithParams("Purchase successful", data);
                break;
            case 3:
                Statistics.logEventWithParams("Purchase failed", data);
        }
    }

    @Override
    public final void stop() {
        onShutdown();
        if (this.currentRequest != null) {
            this.currentRequest.cancel();
        }
        try {
            this.delayTimer.release();
            if (this.timerThread != null) {
                this.timerThread.interrupt();
            }
            if (this.paymentThread != null) {
                this.paymentThread.interrupt();
                this.paymentThread.join(500L);
            }
        } catch (Exception e) {
        }
        this.dbHelper.close();
        this.context = null;
    }

    @Override
    public final void start(Context mContext, DatabaseManager manager) {
        this.dbHelper = manager;
        this.context = mContext;
        // An open database from an earlier start is reused; otherwise a new one is fetched from
        // the manager.
        if ((database == null) || (!database.isOpen())) {
            database = manager.getDatabase();
        }
        onInitialized();
    }

    @Override
    public void requestPayment(PaymentRequest action) {
    }

    @Override
    public final void handleService(Service service2) {
        NoOpLogger.debug("BasePaymentProcessor.setService " + (service2 == null ? null : service2.getServiceId()));
        this.service = service2;
    }


    @Override
    public void handleStatus(final PaymentMessage payment, final Map params) {
        NoOpLogger.debug("Starting payment, sending message");
        synchronized (pendingPayments) {
            pendingPayments.add(payment);
        }
        // A second payment while the thread is alive is only logged, and a new thread is still
        // started.
        if ((this.paymentThread != null) && (this.paymentThread.isAlive())) {
            NoOpLogger.error("By now processor doesn't support concurent payment");
        }

        // The service timeout is in seconds, so 30 becomes a 30000 ms timer.
        if (this.service != null)
            this.delayTimer = new DelayTimer(this.service.getTimeout() * 1000L);
        else {
            this.delayTimer = new DelayTimer(60000L);
            NoOpLogger.warn("Service is null");
        }

        paymentThread = new Thread(new PaymentTask(this, payment));
        paymentThread.start();
    }

    @Override
    public final void setListener(PaymentServiceListener listener) {
        this.listener = listener;
    }
}
