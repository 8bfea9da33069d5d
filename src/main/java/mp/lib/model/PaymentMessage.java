/*
 * Stores one payment as a row of the SQLite "messages" table and moves it between memory and the
 * database. The static finders build a WHERE clause and hand it to queryMessages, which turns each
 * row into a new object; save inserts an object that has no row yet and otherwise delegates to
 * update. Billing status changes go through applyStatusCode or setBillingStatus, and
 * broadcastStatusChange announces the current status as an ordered broadcast, with a per-object
 * lock so each status is sent only once. computeShortKey and computeLongKey reduce a hash of the
 * identifying fields to the short codes that PendingPaymentQueue matches.
 */
package mp.lib.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import payments.MpUtils;
import payments.PaymentResponse;
import billing.lib.DeviceInfo;
import billing.lib.Hasher;
import billing.lib.Logger;
import billing.lib.NoOpLogger;
import billing.lib.SmsSender;
import billing.lib.UrlEncoder;

/**
 * A payment message persisted in the local "messages" table.
 * <p/>
 * New, unsaved messages are created with {@link PaymentMessageBuilder}.
 */
public class PaymentMessage {

    /**
     * Hash values are taken modulo this, giving 0 to 99999; both key methods then left-pad the
     * result with zeros to five digits.
     */
    public static final BigInteger MOD_LIMIT = new BigInteger("100000");

    /**
     * -1 means no row yet: isSaved tests it, and save uses it to choose insert or update.
     * Android's insert also returns -1 on failure, so a failed insert leaves the object unsaved.
     */
    private long id = -1;
    /**
     * When the stored value is empty, save and queryMessages both derive it as createdAt + "a" +
     * id, e.g. createdAt 1000 and id 7 give "1000a7", so a reloaded row gets the same value. It
     * feeds describeWith, both key methods and the "payment_code" broadcast extra.
     */
    private String requestId;

    /**
     * service ID
     */
    String serviceId = null;
    /**
     * service name
     */
    String serviceName = null;
    /**
     * application id
     */
    String appId = null;
    /**
     * user id
     */
    String userId = null;
    /**
     * shortcode
     */
    String shortcode = null;
    /**
     * keyword
     */
    String keyword = null;
    /**
     * price code
     */
    String pricecode = null;
    /**
     * product name
     */
    String product = null;
    /**
     * billing status
     */
    private int billingStatus = 0;
    /**
     * optin status
     */
    int optinStatus = 0;
    /**
     * optin keyword
     */
    String optinKeyword = null;
    /**
     * optin shortcode
     */
    String optinShortcode = null;
    /**
     * Set by the builder and part of the fallback request id, so it must not change once the row
     * exists.
     */
    long createdAt = 0;
    /**
     * Overwritten with the current time on every insert and update.
     */
    private long updatedAt = 0;
    /**
     * product type (0 or 1)
     */
    int productType = 0;
    /**
     * The MT pattern is what rebuildQueue stores under the "optin" keys; the MO pattern is a regex
     * that processMoText uses to pick the reply keyword.
     */
    String optinMtPattern = null;
    String optinMoPattern = null;

    /**
     * Credit and price values are kept as the strings they were given; findPayable only returns
     * rows whose price_amount is not NULL.
     */
    String creditName;
    String creditAmount;
    String priceCurrency;
    String priceAmount;

    /**
     * Copied into the pending queue by rebuildQueue as "confirm_pattern" and "failed_pattern"
     * entries.
     */
    String confirmPattern;
    String failedPattern;

    String sku = null;

    /**
     * Any value other than 1.0 adds a " m" token to describeWith with the value as a rounded
     * percentage, e.g. 1.5 gives " m150".
     */
    double multiplier = 1.0;

    /**
     * Guards lastBroadcastStatus so that concurrent calls to broadcastStatusChange on the same
     * object cannot both send the same status.
     */
    private Object lock = new Object();
    /**
     * -1 matches none of the statuses this code assigns, so the first broadcastStatusChange on a
     * new or reloaded object sends.
     */
    private int lastBroadcastStatus = -1;

    /**
     * Returns priced messages in status 1 or 2, newest first, or an empty list when the database
     * is closed.
     */
    public static List findPayable(SQLiteDatabase db) {
        String where = "price_amount IS NOT NULL AND (" //
                + "billing_status = ? OR billing_status = ?)";
        // confirmed (2) or not yet confirmed (1)
        String[] args = new String[]{String.valueOf(2), //
                String.valueOf(1)};
        return queryMessages(db, where, args, "created_at DESC");
    }

    /**
     * Reads every listed column into a new object per row. A closed database gives an empty
     * immutable list. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException;
     * this is logged, and the rows read before it are returned.
     */
    private static List queryMessages(SQLiteDatabase db, String selection, //
                                      String[] selectionArgs, String sortOrder) {
        if (!db.isOpen()) {
            return Collections.emptyList();
        }
        List list = new ArrayList();
        String[] projection = new String[]{ //
                "id", //
                "service_id", //
                "app_id", //
                "user_id", //
                "shortcode", //
                "keyword", //
                "pricecode", //
                "product", //
                "service_name", //
                "billing_status", //
                "optin_status", //
                "optin_keyword", //
                "optin_mtpattern", //
                "optin_mopattern", //
                "optin_shortcode", //
                "created_at", //
                "updated_at", //
                "product_type", //
                "credit_name", //
                "credit_amount", //
                "price_currency", //
                "price_amount", //
                "confirm_pattern", //
                "failed_pattern", //
                "sku", //
                "request_id" //
        };
        Cursor cursor = null;
        try {
            cursor = db.query("messages", //
                    projection, //
                    selection, //
                    selectionArgs, //
                    null, //
                    null, //
                    sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each object gets its id from the row, so isSaved is true and a later save
                    // goes through update.
                    PaymentMessage msg = new PaymentMessage();

                    msg.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    msg.serviceId = cursor.getString(cursor.getColumnIndexOrThrow("service_id"));
                    msg.appId = cursor.getString(cursor.getColumnIndexOrThrow("app_id"));
                    msg.userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                    msg.shortcode = cursor.getString(cursor.getColumnIndexOrThrow("shortcode"));
                    msg.keyword = cursor.getString(cursor.getColumnIndexOrThrow("keyword"));
                    msg.pricecode = cursor.getString(cursor.getColumnIndexOrThrow("pricecode"));
                    msg.product = cursor.getString(cursor.getColumnIndexOrThrow("product"));
                    msg.serviceName = cursor.getString(cursor.getColumnIndexOrThrow("service_name"));
                    msg.billingStatus = cursor.getInt(cursor.getColumnIndexOrThrow("billing_status"));
                    msg.optinStatus = cursor.getInt(cursor.getColumnIndexOrThrow("optin_status"));
                    msg.optinKeyword = cursor.getString(cursor.getColumnIndexOrThrow("optin_keyword"));
                    msg.optinMtPattern = cursor.getString(cursor.getColumnIndexOrThrow("optin_mtpattern"));
                    msg.optinMoPattern = cursor.getString(cursor.getColumnIndexOrThrow("optin_mopattern"));
                    msg.optinShortcode = cursor.getString(cursor.getColumnIndexOrThrow("optin_shortcode"));
                    msg.createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"));
                    msg.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"));
                    msg.productType = cursor.getInt(cursor.getColumnIndexOrThrow("product_type"));
                    msg.creditName = cursor.getString(cursor.getColumnIndexOrThrow("credit_name"));
                    msg.creditAmount = cursor.getString(cursor.getColumnIndexOrThrow("credit_amount"));
                    msg.priceCurrency = cursor.getString(cursor.getColumnIndexOrThrow("price_currency"));
                    msg.priceAmount = cursor.getString(cursor.getColumnIndexOrThrow("price_amount"));
                    msg.confirmPattern = cursor.getString(cursor.getColumnIndexOrThrow("confirm_pattern"));
                    msg.failedPattern = cursor.getString(cursor.getColumnIndexOrThrow("failed_pattern"));
                    msg.sku = cursor.getString(cursor.getColumnIndexOrThrow("sku"));

                    String requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));

                    // This is the same fallback that save applies after an insert, so an object
                    // keeps the same request id after a reload.
                    if (TextUtils.isEmpty(requestId)) {
                        requestId = String.valueOf(msg.createdAt) + "a" + msg.id;
                    }
                    msg.requestId = requestId;

                    list.add(msg);
                }
                cursor.close();
            }
        } catch (IllegalArgumentException e) {
            NoOpLogger.warn("Error when reading message data from local db. (IllegalArgumentException)");
        }

        return list;
    }

    /**
     * Returns the first matching row, or null when none matches or the database is closed.
     */
    public static PaymentMessage findById(SQLiteDatabase db, long id) {

        String where = "id = ?";
        String[] args = new String[]{String.valueOf(id)};
        List messages = queryMessages(db, where, args, null);
        if (messages.size() > 0) {
            return (PaymentMessage) messages.get(0);
        }

        return null;
    }

    /**
     * The product id is URL-encoded before the match because the builder stores product names
     * encoded. Only product type 1 is searched. Rows come oldest first, so the oldest confirmed
     * (2) payment wins, then the oldest in status 1. Status 0 or 3 is never returned.
     */
    public static PaymentMessage findByProductAndService(SQLiteDatabase db, //
                                                         String serviceId, //
                                                         String productId) {

        String where = "product = ? AND product_type = ? AND service_id = ?";
        String[] args = new String[]{UrlEncoder.encode(productId), String.valueOf(1),
                serviceId};
        List<PaymentMessage> messages = queryMessages(db, where, args, "created_at");

        if (messages.size() > 0) {
            // prefer a confirmed payment, then a not yet confirmed one
            for (PaymentMessage message : messages) {
                if (message.getBillingStatus() == 2) {
                    return message;
                }
            }
            for (PaymentMessage message : messages) {
                if (message.getBillingStatus() == 1) {
                    return message;
                }
            }
        }

        return null;
    }

    /**
     * Unordered list of status 1 rows; rebuildQueue uses its order to assign queue indices.
     */
    public static List findNotConfirmed(SQLiteDatabase db) {
        String where = "billing_status = ?";
        String[] args = new String[]{String.valueOf(1)};
        return queryMessages(db, where, args, null);
    }

    /**
     * Sends a status broadcast without a message object. message_id is fixed to "-1", user_id
     * comes from DeviceInfo rather than a stored user, and no price or credit extras are sent.
     * Receivers need the permission stored under "broadcast_permission".
     */
    public static void broadcastStatus(Context ctx, int status, String serviceId, String productId) {
        if (MpUtils.isPaymentBroadcastEnabled(ctx)) {
            SharedPreferences prefs = ctx.getSharedPreferences("com.fortumo.android.PREFS",
                    Context.MODE_PRIVATE);
            String broadcastPermission = prefs.getString("broadcast_permission", "");

            Intent intent = new Intent("mp.info.PAYMENT_STATUS_CHANGED");
            Bundle extras = new Bundle();
            extras.putInt("billing_status", status);
            extras.putString("service_id", serviceId);
            extras.putString("product_name", productId);
            extras.putString("message_id", String.valueOf(-1));
            extras.putString("user_id", DeviceInfo.getUniqueId(ctx));

            intent.putExtras(extras);
            ctx.sendOrderedBroadcast(intent, broadcastPermission);
        } else {
            NoOpLogger.error("Broadcasts is disabled.");
        }
    }

    /**
     * @return the space separated attributes of the payment, optionally followed by the given suffix.
     */
    public String describeWith(String suffix) {
        // Example: keyword "K", serviceId "s", userId "u", empty sku, product "p", request id
        // "1000a7", pricecode "pc", multiplier 1.0 and suffix "x" give "K s u null p 1000a7 pc
        // Cx".
        StringBuilder buff = new StringBuilder();
        buff.append(keyword) //
                .append(" ").append(serviceId) //
                .append(" ").append(userId) //
                .append(" ").append(TextUtils.isEmpty(sku) ? "null" : sku) //
                .append(" ").append(TextUtils.isEmpty(product) ? "null" : product) //
                .append(" ").append(getRequestId()) //
                .append(" ").append(getPricecode());

        // The space before "C" is only added when there is no multiplier token, so multiplier 1.5
        // with suffix "x" ends in "pc m150Cx".
        if (multiplier != 1.0) {
            buff.append(" m").append(Math.round(100.0 * multiplier));
        } else if (suffix != null) {
            buff.append(" ");
        }
        if (suffix != null) {
            buff.append("C").append(suffix);
        }
        return buff.toString();
    }

    public boolean isSaved() {
        return id != -1;
    }

    /**
     * Without a suffix the string ends after the pricecode or the multiplier token.
     */
    public String describe() {
        return describeWith(null);
    }

    public long getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String reqId) {
        this.requestId = reqId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPricecode() {
        return pricecode;
    }

    public String getShortcode() {
        return shortcode;
    }

    public String getProduct() {
        return product;
    }

    public int getBillingStatus() {
        return billingStatus;
    }

    /**
     * Writes any value directly and skips the final-state check in applyStatusCode;
     * PendingPaymentQueue.updateStatus uses it.
     */
    public void setBillingStatus(int billingStatus) {
        this.billingStatus = billingStatus;
    }

    public int getOptinStatus() {
        return optinStatus;
    }

    public String getOptinMtPattern() {
        return optinMtPattern;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreditName() {
        return creditName;
    }

    protected void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    protected void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    /**
     * Returns true when a known code was applied, matched without regard to case. Status 2 and 3
     * never change here, and unknown codes return false. NOTCONFIRMED returns true even when the
     * status is already 1. A null code throws NullPointerException unless the status is already
     * final.
     */
    public boolean applyStatusCode(String code) {
        // confirmed (2) and failed (3) are final
        if (billingStatus == 2 || billingStatus == 3) {
            return false;
        }

        if (code.equalsIgnoreCase("CONFIRMED")) {
            billingStatus = 2;
            return true;
        } else if (code.equalsIgnoreCase("BILLFAIL")) {
            billingStatus = 3;
            return true;
        } else if (code.equalsIgnoreCase("NOTCONFIRMED")) {
            billingStatus = 1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires an open database. An unsaved object is inserted with every field; a saved one is
     * rewritten by update. The result is false when the database is closed or the insert failed.
     */
    public boolean save(SQLiteDatabase db) {
        if (!db.isOpen()) {
            NoOpLogger.warn("db not open!");
            return false;
        }
        if (!isSaved()) {
            NoOpLogger.debug("Persisting message object to db");
            ContentValues values = new ContentValues();
            values.put("service_id", serviceId);
            values.put("app_id", appId);
            values.put("user_id", userId);
            values.put("shortcode", shortcode);
            values.put("keyword", keyword);
            values.put("pricecode", pricecode);
            values.put("product", product);
            values.put("service_name", serviceName);
            values.put("billing_status", billingStatus);
            values.put("optin_status", optinStatus);
            values.put("optin_keyword", optinKeyword);
            values.put("optin_shortcode", optinShortcode);
            values.put("optin_mtpattern", optinMtPattern);
            values.put("optin_mopattern", optinMoPattern);
            values.put("created_at", createdAt);
            // The field and the column get the same timestamp in one expression.
            values.put("updated_at", updatedAt = System.currentTimeMillis());
            values.put("product_type", productType);
            values.put("credit_name", creditName);
            values.put("credit_amount", creditAmount);
            values.put("price_currency", priceCurrency);
            values.put("price_amount", priceAmount);
            values.put("confirm_pattern", confirmPattern);
            values.put("failed_pattern", failedPattern);
            values.put("sku", sku);
            values.put("request_id", requestId);
            id = db.insert("messages", null, values);
            // The row keeps the empty request_id that was written, so the value is only derived in
            // memory here; queryMessages derives the same string on every load.
            if (TextUtils.isEmpty(requestId)) {
                requestId = String.valueOf(createdAt) + "a" + id;
            }
            return isSaved();
        } else {
            return update(db);
        }
    }

    /**
     * Rewrites every column of the row whose id matches this object. Returns true when at least
     * one row changed, and false when the database is closed or no row has this id, e.g. an
     * unsaved id of -1.
     */
    public boolean update(SQLiteDatabase db) {
        if (!db.isOpen()) {
            return false;
        }
        NoOpLogger.debug("Updating message object in db");
        ContentValues values = new ContentValues();
        values.put("service_id", serviceId);
        values.put("app_id", appId);
        values.put("user_id", userId);
        values.put("shortcode", shortcode);
        values.put("keyword", keyword);
        values.put("pricecode", pricecode);
        values.put("product", product);
        values.put("service_name", serviceName);
        values.put("billing_status", billingStatus);
        values.put("optin_status", optinStatus);
        values.put("optin_keyword", optinKeyword);
        values.put("optin_shortcode", optinShortcode);
        values.put("optin_mtpattern", optinMtPattern);
        values.put("optin_mopattern", optinMoPattern);
        values.put("created_at", createdAt);
        values.put("updated_at", updatedAt = System.currentTimeMillis());
        values.put("product_type", productType);
        values.put("credit_name", creditName);
        values.put("credit_amount", creditAmount);
        values.put("price_currency", priceCurrency);
        values.put("price_amount", priceAmount);
        values.put("confirm_pattern", confirmPattern);
        values.put("failed_pattern", failedPattern);
        values.put("sku", sku);
        values.put("request_id", requestId);
        int i = db.update("messages", values, "id = ? ", new String[]{
                String.valueOf(id)});
        NoOpLogger.debug("Updated message object in db");

        return i > 0;
    }

    /**
     * Requires non-empty serviceId, appId and userId, and logs only the first one missing. appId
     * is reported as inAppSecret, the Service value the builder copies into it.
     */
    public boolean isValid() {
        boolean b = false;
        if (TextUtils.isEmpty(serviceId)) {
            Logger.error("serviceId missing from Message");
        } else if (TextUtils.isEmpty(appId)) {
            Logger.error("inAppSecret missing from Message");
        } else if (TextUtils.isEmpty(userId)) {
            Logger.error("userId missing from Message");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Acts only in opt-in status 1 or 3. The reply keyword defaults to optinKeyword. If the MO
     * regex finds a match in the text, the matched substring is used instead, e.g. pattern \d+ on
     * "Send 4821 now" gives "4821". A pattern that does not compile keeps the default. The caller
     * must save afterwards.
     */
    public void processMoText(String text) {
        // optin pending (1) or trial (3)
        if (optinStatus == 1 || optinStatus == 3) {
            String keyword = this.optinKeyword;

            if (!TextUtils.isEmpty(optinMoPattern)) {
                try {
                    Pattern pattern = Pattern.compile(optinMoPattern);
                    Matcher matcher = pattern.matcher(text);
                    if (matcher.find()) {
                        keyword = matcher.group();
                        NoOpLogger.debug("Mo pattern matched! Keyword: " + keyword);
                    }
                } catch (PatternSyntaxException e) {
                    NoOpLogger.warn("Can't compile pattern " + optinMoPattern);
                } catch (Exception e) {
                    NoOpLogger.error("Unexpected exception while matching pattern.", e);
                }
            }
            NoOpLogger.debug("Sending " + keyword + " to " + optinShortcode);
            // The SMS is sent and the status moves to 2 even when the pattern failed or did not
            // match.
            SmsSender.sendSms(optinShortcode, keyword, null, null);
            // optin reply sent
            optinStatus = 2;
        }
    }

    /**
     * Broadcasts the billing status of the payment unless that status was already broadcast.
     */
    public void broadcastStatusChange(Context ctx) {
        if (MpUtils.isPaymentBroadcastEnabled(ctx)) {
            synchronized (lock) {
                // The check and the update of lastBroadcastStatus happen under the same lock, so
                // each status value is sent once per object.
                if (lastBroadcastStatus != billingStatus) {
                    SharedPreferences prefs = ctx.getSharedPreferences("com.fortumo.android.PREFS",
                            Context.MODE_PRIVATE);
                    String broadcastPermission = prefs.getString("broadcast_permission", "");
                    Intent intent = new Intent("mp.info.PAYMENT_STATUS_CHANGED");
                    Bundle extras = new Bundle();

                    extras.putInt("billing_status", billingStatus);
                    extras.putString("service_id", serviceId);
                    extras.putString("product_name", product);
                    extras.putString("credit_amount", creditAmount);
                    extras.putString("credit_name", creditName);
                    // The row id is sent, so an unsaved message reports "-1".
                    extras.putString("message_id", String.valueOf(id));
                    extras.putString("payment_code", getRequestId());
                    extras.putString("price_amount", priceAmount);
                    extras.putString("price_currency", priceCurrency);
                    extras.putString("user_id", userId);

                    intent.putExtras(extras);
                    ctx.sendOrderedBroadcast(intent, broadcastPermission);
                    lastBroadcastStatus = billingStatus;
                }
            }
        } else {
            NoOpLogger.error("Broadcasts is disabled.");
        }
    }

    /**
     * Hashes serviceId + userId + request id + appId, reads the hash as hexadecimal and keeps the
     * value mod 100000. A null field is concatenated as the text "null". Example: a remainder of
     * 42 gives "00042". rebuildQueue stores the result under the "confirm" keys.
     */
    public String computeShortKey() {
        String shortKey = new BigInteger(Hasher.hash(serviceId + userId + getRequestId() + appId), 16) //
                .mod(MOD_LIMIT) //
                .toString(10);
        while (shortKey.length() < 5) {
            shortKey = "0" + shortKey;
        }
        return shortKey;
    }

    /**
     * Like computeShortKey, but the pricecode is also hashed and the result gets an "e" prefix, so
     * a remainder of 42 gives "e00042". rebuildQueue stores it under the "error" keys.
     */
    public String computeLongKey() {
        String key = new BigInteger(Hasher.hash(serviceId + userId + getRequestId() + getPricecode() + appId), 16) //
                .mod(MOD_LIMIT) //
                .toString(10);
        while (key.length() < 5) {
            key = "0" + key;
        }
        return "e" + key;
    }

    public PaymentResponse toPaymentResponse() {
        return new PaymentResponse(this);
    }

    public String getConfirmPattern() {
        return confirmPattern;
    }

    public String getFailedPattern() {
        return failedPattern;
    }

    public String getSku() {
        return sku;
    }

    public double getMultiplier() {
        return multiplier;
    }
}
