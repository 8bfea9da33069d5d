/*
 * Background job that re-checks pending payments on an alarm schedule. schedule() sets an alarm
 * for the first delay. Each run loads the pending queue, times out or polls each pending payment,
 * and saves and broadcasts final states. It then rebuilds the queue and, while payments remain
 * pending, schedules itself with the next delay, passed in the intent's counter extra.
 */
package payments;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.sql.Time;

import billing.lib.BillingStatusPoller;
import billing.lib.DatabaseManager;
import billing.lib.Logger;
import billing.lib.NoOpLogger;
import mp.lib.model.PaymentMessage;
import mp.lib.model.PendingPaymentQueue;

/**
 * IntentService which polls for payment confirmation.
 */
public class StatusUpdateService extends IntentService {

    /**
     * Delays in milliseconds between runs, indexed by counter: six of one minute, three of three
     * minutes, three of ten, one of fifteen, then twelve of three hours, 25 entries in all.
     * Reaching the last index ends polling.
     */
    private final static long[] pollDelays = new long[]{60000L, 60000L, 60000L, 60000L, 60000L, 60000L,
            180000L, 180000L, 180000L,
            600000L, 600000L, 600000L,
            900000L,
            10800000L, 10800000L, 10800000L, 10800000L, 10800000L, 10800000L, 10800000L, 10800000L, 10800000L, 10800000L, 10800000L, 10800000L,};

    public StatusUpdateService() {
        super("mp." + StatusUpdateService.class.getSimpleName());
    }

    /**
     * Schedules a single run of {@link StatusUpdateService}.
     *
     * @param context The {@link Context} used.
     */
    public static void schedule(Context context) {
        scheduleAt(context, 0);
    }

    /**
     * Out-of-range counters schedule nothing. Each call builds an equal PendingIntent (same
     * component, request code 0), so a new alarm replaces any earlier one instead of adding
     * another.
     */
    private static void scheduleAt(Context context, int counter) {
        if (counter < 0 || counter >= pollDelays.length)
            return;
        long nextCheckTime = System.currentTimeMillis() + pollDelays[counter];
        Logger.debug("StatusUpdateService : billing status check scheduled to " + new Time(nextCheckTime));
        Intent intent = new Intent();
        intent.setClass(context, StatusUpdateService.class);
        intent.putExtra("counter", counter);
        PendingIntent mAlarmSender = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, nextCheckTime, mAlarmSender);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NoOpLogger.debug("StatusUpdateService : onHandleIntent");
        if (!MpUtils.isPaymentBroadcastEnabled(this)) {
            Logger.warn("Broadcast is disabled, there is no sense, to countinue.");
            return;
        }
        // A missing counter gives Integer.MAX_VALUE; counter + 1 then wraps to a negative number,
        // which scheduleAt rejects, so such a run never reschedules.
        int counter = intent.getIntExtra("counter", Integer.MAX_VALUE);
        NoOpLogger.debug("counter = " + counter);
        PendingPaymentQueue queue = new PendingPaymentQueue(this);
        NoOpLogger.debug("Pending Queue size: " + queue.pendingCount());
        if (queue.pendingCount() > 0) {
            SQLiteDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
            PaymentMessage[] payments = queue.loadPayments();
            long now = System.currentTimeMillis();
            for (PaymentMessage payment : payments) {
                // 1 = pending, 2 = confirmed, 3 = failed
                if (payment.getBillingStatus() == 1) {
                    // payments older than 36 hours time out
                    long timeOut = 129600000L;
                    // Checked as a difference: created at t and checked at t + 36 h + 1 ms gives 1
                    // > 0, so the payment fails without polling.
                    boolean timedOut = now - (payment.getCreatedAt() + timeOut) > 0;
                    if (timedOut) {
                        payment.setBillingStatus(3);
                    } else {
                        try {
                            Logger.debug("Checking payment status for message: " + payment.getId());
                            // A failed poll is logged and the payment keeps its status, so it
                            // stays pending for the next run.
                            BillingStatusPoller poller = new BillingStatusPoller(this, db);
                            poller.setFinalReached(true);
                            poller.poll(payment, null, true, 1, false);
                        } catch (Exception e) {
                            NoOpLogger.error("Error while polling payments status.", e);
                        }
                    }
                    boolean confirmedPayment = payment.getBillingStatus() == 2;
                    boolean failedPayment = payment.getBillingStatus() == 3;
                    // Timed-out payments arrive here as failed, so they are saved and broadcast
                    // like confirmed ones; a payment still pending is not written here.
                    if (confirmedPayment || failedPayment) {
                        // send broadcast
                        NoOpLogger.debug("StatusUpdateService broadcasting...");
                        payment.save(db);
                        payment.broadcastStatusChange(this);
                    }
                    // if payment is pending and payment frequency reached end of frequencies array, move payment to FAILED
                    boolean endOfPaymentPeriod = payment.getBillingStatus() == 1 && counter == pollDelays.length - 1;
                    // At counter 24, the last index, a payment still pending is marked failed and
                    // saved without a broadcast.
                    if (endOfPaymentPeriod) {
                        payment.setBillingStatus(3);
                        payment.save(db);
                    }
                } else {
                    Logger.debug("Payment " + payment.getRequestId() + " is already in final state.");
                }
            }

            DatabaseManager.getInstance(getApplicationContext()).close();
            // The queue is rebuilt after this run's status changes, and another run is scheduled
            // only while it still holds pending payments.
            queue.rebuildQueue();
            if (queue.pendingCount() > 0) {
                scheduleAt(this, counter + 1);
            }
        }

    }
}
