package mp.lib.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import billing.lib.NoOpLogger;
import billing.lib.SmsSender;

/**
 * The premium SMS payment: sends the purchase SMS, then waits for the operator's confirmation SMS
 * (SmsReceiver) or the server's status (ValidationThread), whichever comes first.
 */
public class SmsMessageProcessor extends BasePaymentProcessor {

    static final String SMS_SENT_ACTION = "com.fortumo.android.SMS_SENT";
    static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    /** set once a result (SMS or server) has been seen for the current payment */
    volatile boolean started;
    private SmsReceiver smsReceiver;
    private SmsSentReceiver sentReceiver;
    private ValidationThread validationThread;

    @Override
    protected void onInitialized() {
        smsReceiver = new SmsReceiver(this);
        sentReceiver = new SmsSentReceiver(this);
        IntentFilter received = new IntentFilter(SMS_RECEIVED_ACTION);
        received.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(smsReceiver, received, Context.RECEIVER_EXPORTED);
            context.registerReceiver(sentReceiver, new IntentFilter(SMS_SENT_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(smsReceiver, received);
            context.registerReceiver(sentReceiver, new IntentFilter(SMS_SENT_ACTION));
        }
    }

    @Override
    protected void onShutdown() {
        try {
            context.unregisterReceiver(smsReceiver);
            context.unregisterReceiver(sentReceiver);
        } catch (IllegalArgumentException e) {
            NoOpLogger.debug("receivers not registered");
        }
        if (validationThread != null) {
            validationThread.interrupt();
        }
    }

    @Override
    public void onOptinReply(String reqId, String moText) {
    }

    @Override
    public void handleStatus(PaymentMessage payment, Map params) {
        started = false;
        super.handleStatus(payment, params);
        String text = TextUtils.isEmpty(payment.keyword) ? payment.computeShortKey()
                : payment.keyword + " " + payment.computeShortKey();
        Intent sent = new Intent(SMS_SENT_ACTION).setPackage(context.getPackageName())
                .putExtra("com.fortumo.android.extra.MESSAGE_ID", payment.getId());
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, (int) payment.getId(), sent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        SmsSender.sendSms(payment.getShortcode(), text, sentIntent, null);
        validationThread = new ValidationThread(this, payment);
        validationThread.start();
    }

    /** the operator's confirmation: the service's confirm pattern, or the payment's 5-digit code */
    boolean matchesConfirmationPattern(String body, PaymentMessage message) {
        return matches(body, message.getConfirmPattern()) || body.contains(message.computeShortKey());
    }

    /** the operator's failure notice: the service's failed pattern, or the payment's "e" code */
    static boolean matchesFailedPattern(String body, PaymentMessage message) {
        return matches(body, message.getFailedPattern()) || body.contains(message.computeLongKey());
    }

    private static boolean matches(String body, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return false;
        }
        try {
            return Pattern.compile(pattern).matcher(body).find();
        } catch (PatternSyntaxException e) {
            NoOpLogger.warn("Can't compile pattern " + pattern);
            return false;
        }
    }
}
