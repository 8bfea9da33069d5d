package payments;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import billing.lib.BillingEvent;
import billing.lib.DatabaseManager;
import billing.lib.DeviceInfo;
import billing.lib.NoOpLogger;
import billing.lib.ServiceError;
import mp.lib.model.BasePaymentProcessor;
import mp.lib.model.HttpRequestAction;
import mp.lib.model.PaymentMessage;
import mp.lib.model.PaymentMessageBuilder;
import mp.lib.model.PaymentRequest;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.QueuedPaymentProcessor;
import mp.lib.model.SmsMessageProcessor;

/**
 * Stand-in for the Fortumo in-app SDK's bound payment service (mp.MpService, missing from the
 * tree). It keeps the non-consumable guard, records each payment in the SDK's database and runs it
 * on the SDK's processors (SMS or card/carrier actions); results go to the bound activity on the
 * main thread.
 */
public class MpService extends Service implements PaymentServiceListener {

    /** the bound screen */
    interface Listener {
        void onPaymentProcessed(PaymentMessage message);

        void onInputRequired(BillingEvent event);
    }

    class ServiceBinder extends Binder {
        MpService getService() {
            return MpService.this;
        }
    }

    final Object lock = new Object();
    volatile Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IBinder binder = new ServiceBinder();
    private Map extraParams;
    private BasePaymentProcessor processor;
    private PaymentMessage payment;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (processor != null) {
            processor.stop();
        }
        super.onDestroy();
    }

    void setExtraParams(Map params) {
        extraParams = params;
    }

    void setActivity(MpActivity activity) {
        listener = activity;
    }

    /** a non-consumable bought (or still pending) before is not charged again */
    boolean isAlreadyPurchased(String product, String serviceId, String secret) {
        PaymentMessage previous = PaymentMessage.findByProductAndService(
                DatabaseManager.getInstance(this).openDatabase(), serviceId, product);
        DatabaseManager.getInstance(this).closeDatabase();
        if (previous == null) {
            return false;
        }
        mainHandler.post(new NonConsumableNotifier(this, previous));
        return true;
    }

    void startPayment(mp.lib.model.Service service, String productName, int productType, Map params) {
        PaymentMessageBuilder builder = new PaymentMessageBuilder(service).withUserId(DeviceInfo.getUniqueId(this));
        if (service.getProduct(0) != null) {
            builder.withProduct(0);
        }
        if (productName != null) {
            builder.withProductAndType(productName, productType);
        }
        payment = builder.build();
        payment.setBillingStatus(1);
        payment.save(DatabaseManager.getInstance(this).openDatabase());
        DatabaseManager.getInstance(this).closeDatabase();
        Map all = new HashMap();
        if (extraParams != null) {
            all.putAll(extraParams);
        }
        if (params != null) {
            all.putAll(params);
        }
        processor = service.getBillingType() == 0 ? new SmsMessageProcessor() : new QueuedPaymentProcessor();
        processor.setListener(this);
        processor.start(getApplicationContext(), DatabaseManager.getInstance(this));
        processor.handleService(service);
        processor.handleStatus(payment, all);
    }

    /** the user's answers to an input dialog go to the running payment */
    void submitParams(Map params) {
        if (processor != null && params != null) {
            for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                processor.onOptinReply(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        synchronized (lock) {
            lock.notify();
        }
    }

    void handle(HttpRequestAction request, PaymentMessage message, Map params) {
        executeRequest(request);
    }

    void executeRequest(PaymentRequest action) {
        if (processor != null) {
            processor.requestPayment(action);
        }
    }

    @Override
    public void onPaymentComplete(PaymentMessage message) {
        message.broadcastStatusChange(this);
        if (message.getBillingStatus() == 1) {
            // still pending: the server is asked again in the background
            StatusUpdateService.schedule(this);
        }
        mainHandler.post(new ProcessedPaymentNotifier(this, message));
    }

    @Override
    public void onPaymentFailure(HttpRequestAction paymentFailure, PaymentMessage message, int errorCode) {
        NoOpLogger.warn("Payment action answered " + paymentFailure.getResultCode() + ": " + paymentFailure.getResultText());
    }

    @Override
    public void onBillingEvent(BillingEvent billingEvent) {
        mainHandler.post(new InputRequiredNotifier(this, billingEvent));
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        NoOpLogger.error("Payment stopped", serviceError);
        if (payment != null) {
            payment.setBillingStatus(3);
            payment.save(DatabaseManager.getInstance(this).openDatabase());
            DatabaseManager.getInstance(this).closeDatabase();
            mainHandler.post(new ProcessedPaymentNotifier(this, payment));
        }
    }
}
