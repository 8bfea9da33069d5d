/*
 * Mirrors the status 1 payments into a SharedPreferences file as parallel indexed keys, so
 * incoming codes can be matched without a database query. rebuildQueue rewrites the whole file
 * from the database, storing the row id, short key, long key, opt-in MT pattern and confirm and
 * failed patterns for each index. Lookups find the index whose stored string equals a code, load
 * the row under "id" + index, then save it and broadcast. confirm and reportError do not edit the
 * file, so it reflects the database only as of the last rebuild.
 */
package mp.lib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

import billing.lib.DatabaseManager;
import billing.lib.NoOpLogger;
import billing.lib.PrefsCommitter;

/**
 * Manages the queue of pending payments in a service.
 */
public class PendingPaymentQueue {

    private Context context;

    public PendingPaymentQueue(Context ctx) {
        context = ctx;
    }

    /**
     * Changes the payment status and broadcasts an event about changing the
     * status.
     */
    private void updateStatus(PaymentMessage paymentMessage, int status) {
        if (paymentMessage != null) {
            NoOpLogger.debug("Payment #" + paymentMessage.getId() + " status changed to " + status);
            // setBillingStatus skips the final-state rule in applyStatusCode, so a confirm after a
            // failure overwrites 3 with 2.
            SQLiteDatabase db = DatabaseManager.getInstance(context.getApplicationContext()).openDatabase();
            paymentMessage.setBillingStatus(status);
            paymentMessage.save(db);
            // Each call works on a freshly loaded object whose lastBroadcastStatus is -1, so every
            // status change through here is broadcast.
            paymentMessage.broadcastStatusChange(context);
            DatabaseManager.getInstance(context.getApplicationContext()).closeDatabase();
        }
    }

    /**
     * type is the key prefix: "confirm", "error" or "optin". Returns null for an empty code, when
     * no entry matches, or when no row is found. When two entries hold the same string, the lower
     * index wins.
     */
    private PaymentMessage findPending(String reqId, String type) {
        if (!TextUtils.isEmpty(reqId)) {
            String[] pendingShortCodes = loadPendingArray(type);
            int index = -1;
            for (int i = 0; i < pendingShortCodes.length; i++) {
                if (reqId.equals(pendingShortCodes[i])) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                SharedPreferences preferences = context.getSharedPreferences( //
                        "com.fortumo.android.PREFS_PENDING", Context.MODE_PRIVATE);
                long id = preferences.getLong("id" + index, -1);
                SQLiteDatabase db = DatabaseManager.getInstance(context.getApplicationContext())
                        .openDatabase();
                PaymentMessage pending = PaymentMessage.findById(db, id);
                DatabaseManager.getInstance(context).closeDatabase();
                return pending;
            }
        }
        return null;
    }

    /**
     * The array length is the stored count; a key that is missing, e.g. "optin" + i for a payment
     * without an MT pattern, gives a null entry.
     */
    private String[] loadPendingArray(String type) {
        SharedPreferences preferences = context.getSharedPreferences( //
                "com.fortumo.android.PREFS_PENDING", Context.MODE_PRIVATE);
        String[] res = new String[preferences.getInt("count", 0)];
        for (int i = 0; i < res.length; i++) {
            res[i] = preferences.getString(type + i, null);
        }
        return res;
    }

    public int pendingCount() {
        SharedPreferences preferences = context.getSharedPreferences("com.fortumo.android.PREFS_PENDING",
                Context.MODE_PRIVATE);
        return preferences.getInt("count", 0);
    }

    /**
     * Compared with the five-digit short keys; a code that matches nothing does nothing.
     */
    public void confirm(String shortCode) {
        PaymentMessage paymentMessage = findPending(shortCode, "confirm");
        updateStatus(paymentMessage, 2);
    }

    /**
     * Compared with the stored opt-in MT pattern strings. The matched payment sends its opt-in
     * reply and is saved, but no status broadcast is sent.
     */
    public void handleOptin(String shortCode, String moText) {
        PaymentMessage pendingMessage = findPending(shortCode, "optin");
        if (pendingMessage == null) {
            return;
        }
        pendingMessage.processMoText(moText);
        pendingMessage.save(DatabaseManager.getInstance(context.getApplicationContext()).openDatabase());
        DatabaseManager.getInstance(context).closeDatabase();
    }

    /**
     * Compared with the "e"-prefixed long keys; a match sets status 3.
     */
    public void reportError(String shortCode) {
        PaymentMessage paymentMessage = findPending(shortCode, "error");
        updateStatus(paymentMessage, 3);
    }

    /**
     * These getters return one value per queue index, in the same order as loadPayments.
     */
    public String[] getPendingConfirms() {
        return loadPendingArray("confirm");
    }

    public String[] getPendingErrors() {
        return loadPendingArray("error");
    }

    public String[] getConfirmPatterns() {
        return loadPendingArray("confirm_pattern");
    }

    public String[] getFailedPatterns() {
        return loadPendingArray("failed_pattern");
    }

    public String[] getOptinPending() {
        return loadPendingArray("optin");
    }

    /**
     * Position i holds the row stored under "id" + i, or null when findById finds none. The
     * database is opened only when the queue is not empty.
     */
    public PaymentMessage[] loadPayments() {
        SharedPreferences preferences = context.getSharedPreferences("com.fortumo.android.PREFS_PENDING",
                Context.MODE_PRIVATE);
        int count = preferences.getInt("count", 0);
        PaymentMessage[] pending = new PaymentMessage[count];

        if (count > 0) {
            SQLiteDatabase db = DatabaseManager.getInstance(context.getApplicationContext())
                    .openDatabase();
            for (int i = 0; i < pending.length; i++) {
                pending[i] = PaymentMessage.findById(db, preferences.getLong("id" + i, -1));
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return pending;
    }

    /**
     * Replaces the whole queue with the status 1 rows. clear runs first so keys from a longer
     * earlier queue are removed: with 3 earlier entries and 1 now, "id1" and "id2" are gone after
     * the commit.
     */
    public void rebuildQueue() {
        SQLiteDatabase db = DatabaseManager.getInstance(context.getApplicationContext()) //
                .openDatabase();
        List notconfirmedMessages = PaymentMessage.findNotConfirmed(db);
        NoOpLogger.debug("Rebuilding PendingPaymentQueue - " + notconfirmedMessages.size() + " payments pending.");
        // The database is closed before the keys are computed, since the key methods only read
        // loaded fields.
        DatabaseManager.getInstance(context.getApplicationContext()).closeDatabase();

        SharedPreferences preferences = context.getSharedPreferences("com.fortumo.android.PREFS_PENDING",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.putInt("count", notconfirmedMessages.size());
        for (int i = 0; i < notconfirmedMessages.size(); i++) {
            PaymentMessage msg = (PaymentMessage) notconfirmedMessages.get(i);
            editor.putLong("id" + i, msg.getId());
            editor.putString("confirm" + i, msg.computeShortKey());
            editor.putString("error" + i, msg.computeLongKey());
            editor.putString("optin" + i, msg.getOptinMtPattern());

            editor.putString("confirm_pattern" + i, msg.getConfirmPattern());
            editor.putString("failed_pattern" + i, msg.getFailedPattern());
        }
        PrefsCommitter.commit(editor);
    }
}
