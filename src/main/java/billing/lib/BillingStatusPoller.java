/*
 * Requests the confirm endpoint for one payment message and reads its XML reply to update that
 * message's billing status, price amount and currency in the given database. poll stores the
 * message, listener and failure-reporting flag in fields, builds a signed URL from the message's
 * ids, then runs the request either on the calling thread or asynchronously. onResponse parses the
 * reply, and onResult hands the message to the listener. Because these callbacks share the fields
 * set by poll, one poll should finish before the instance is polled again. finalReached outlives a
 * single poll and lets a later response be dropped once a final status is stored.
 */
package billing.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import payments.Statistics;
import mp.lib.model.PaymentMessage;

/**
 * Polls any transaction's status based on their payment message. Reported statuses will
 * be updated in the database as they are.
 */
public class BillingStatusPoller extends DownloadTask {
    /**
     * Written to on every stored status, cost or currency change; it is supplied by the caller and
     * is never opened or closed here.
     */
    private SQLiteDatabase database = null;
    private PaymentMessage payment = null;
    /**
     * Set after a status code was applied and stored, or through setFinalReached; together with a
     * status of 2 or 3 it makes onResponse return before parsing.
     */
    private boolean finalReached = false;
    private StatusListener listener = null;
    /**
     * When false, only downloads without an exception reach the listener, and parsing stops at the
     * phone element once the status is 2 or 3; when true, failures are reported too and cost and
     * currency are stored.
     */
    private boolean reportFailures = false;

    public BillingStatusPoller(Context context, SQLiteDatabase database) {
        super(context);
        this.database = database;
        this.finalReached = false;
        this.reportFailures = false;
    }

    @Override
    protected void onResult(DownloadResponse response) {
        try {
            // The listener gets the same message object that parsing may have changed, not a copy
            // made by this class.
            if (reportFailures || response.exception == null) {
                if (listener != null && payment != null) {
                    listener.onComplete(payment);
                }
            }
        } catch (Exception e) {
            // Listener exceptions are logged here instead of reaching the caller.
            Logger.reportError(e);
        }
    }


    @Override
    protected void onResponse(DownloadResponse response) throws IOException {
        super.onResponse(response);

        // Read before parsing, so both this check and the status != 2 guard below use the status
        // that was stored before this reply.
        int status = payment.getBillingStatus();
        // The log message names 2 and 3 as the local final statuses.
        if (finalReached && (status == 2 || status == 3)) {// we're there already!
            NoOpLogger.debug("Aborting BillingStatusPoller because of local final billing status (" + status + ")");
            return;
        }

        // A non-200 reply or a missing stream is turned into the same IOException as a rejected
        // status code.
        if (payment == null || response == null || response.statusCode != 200 || response.stream == null)
            throw new IOException();
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(response.stream, null);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equalsIgnoreCase("status")) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next() call below moves past the element.
                        String codeString = parser.nextText();
                        // These three codes abort with an IOException before anything is written.
                        if (codeString.equalsIgnoreCase("SECERR") || codeString.equalsIgnoreCase("NOREQ") || codeString.equalsIgnoreCase("NOTCONFIRMED"))
                            throw new IOException();
                        // Once the stored status is 2, incoming codes are ignored; a status of 3
                        // can still be replaced, and only a true result from applyStatusCode
                        // triggers a write and sets finalReached.
                        if (status != 2)
                            if (payment.applyStatusCode(codeString)) {
                                payment.update(database);
                                finalReached = true;
                            }
                    } else if (parser.getName().equalsIgnoreCase("phone")) {
                        String phoneNumber = parser.nextText();
                        if (!TextUtils.isEmpty(phoneNumber))
                            Statistics.addParam("phone number", phoneNumber);
                        if (!reportFailures && (payment.getBillingStatus() == 2 || payment.getBillingStatus() == 3)) {
                            NoOpLogger.debug("Aborting BillingStatusPoller because final status reached");
                            // Returning inside the try still runs the finally block, so the stream
                            // is closed on this path.
                            return;
                        }
                    } else if (reportFailures) {
                        if (parser.getName().equalsIgnoreCase("cost")) {
                            String cost = parser.nextText();
                            if (!TextUtils.isEmpty(cost)) {
                                payment.setPriceAmount(cost);
                                payment.update(database);
                            }
                        } else if (parser.getName().equalsIgnoreCase("currency")) {
                            String currency = parser.nextText();
                            if (!TextUtils.isEmpty(currency)) {
                                payment.setPriceCurrency(currency);
                                payment.update(database);
                            }
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (IOException ioe) {
            // IOExceptions propagate unchanged, while parser and other errors are only logged and
            // fall through to the throw at the end.
            throw ioe;
        } catch (Exception e) {
            Logger.reportError(e);
        } finally {
            if (response.stream != null) {
                response.stream.close();
            }
        }
        // a fully parsed response still counts as a failed attempt
        throw new IOException();
    }

    /**
     * The signature covers serviceId, userId, requestId and appId, yet only the first three and
     * the signature go into the path, so appId reaches the server only through sig.
     */
    private String buildConfirmUrl() {
        String serviceId = payment.getServiceId();
        String userId = payment.getUserId();
        String requestId = payment.getRequestId();
        String appId = payment.getAppId();
        String sig = signParts(serviceId, userId, requestId, appId);
        Uri.Builder builder = parseUriBuilder("https://a.fortumo.com/");
        builder.appendPath("api")
                .appendPath("in-app-payments")
                .appendPath("confirm")
                .appendPath(serviceId)
                .appendPath(userId)
                .appendPath(requestId)
                .appendPath(sig);
        return builder.build().toString();
    }

    public void pollOnce(PaymentMessage message) {
        // A single blocking attempt with no listener and no failure reporting.
        poll(message, null, true, 1, false);
    }

    public void poll(PaymentMessage message, StatusListener listener, boolean shouldWait, int maxRetries, boolean reportFailures) {
        // A null message does nothing, and no listener is called.
        if (message != null) {
            this.payment = message;
            this.listener = listener;
            this.reportFailures = reportFailures;
            String url = buildConfirmUrl();
            DownloadRequest request = new DownloadRequest(url, null, maxRetries, 5000, 5000);
            if (shouldWait) {
                executeRequest(request);
            } else {
                sendAsync(request);
            }
        }
    }

    /**
     * Lets a caller mark the poll as final in advance, so a reply arriving while the stored status
     * is 2 or 3 is dropped unparsed.
     */
    public void setFinalReached(boolean finalReached) {
        this.finalReached = finalReached;
    }
}
