/*
 * Downloads the payment history for one service, user and device and stores each message not
 * already present in the local database. fetchHistory builds a signed history URL and runs a
 * single attempt through executeRequest. onResponse, called from inside that attempt, parses a 200
 * body and saves new messages, and fetchHistory reports only whether any HTTP reply came back.
 */
package billing.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import mp.lib.model.PaymentMessage;

public class PaymentHistorySync extends DownloadTask {

    private String serviceId;

    private String secret;

    private String userId;

    private String androidId;

    private SQLiteDatabase database;

    public PaymentHistorySync(Context context, String serviceId, String secret, String userId, String androidId,
            SQLiteDatabase database) {
        super(context);
        this.serviceId = serviceId;
        this.secret = secret;
        this.userId = userId;
        this.androidId = androidId;
        this.database = database;
    }

    /**
     * Linear scan comparing request ids with TextUtils.equals, so two null ids count as a match.
     */
    private boolean containsMessage(List messages, PaymentMessage message) {
        boolean found = false;
        for (Object o : messages) {
            String existingRequestId = ((PaymentMessage) o).getRequestId();
            if (TextUtils.equals(existingRequestId, message.getRequestId())) {
                found = true;
                break;
            }
        }

        return found;
    }

    @Override
    protected void onResponse(DownloadResponse response) throws IOException {
        super.onResponse(response);
        if (response.statusCode == 200) {
            // Duplicates are judged only against the list findPayable returns; a parsed message is
            // saved whenever its request id is not in that list.
            List messages = PaymentMessage.findPayable(database);
            List messagesFromResponse = new HistoryParser().parse(response.stream);
            for (Object o : messagesFromResponse) {
                PaymentMessage message = (PaymentMessage) o;
                if (!containsMessage(messages, message)) {
                    Logger.debug("Added: " + message.getRequestId());
                    message.save(database);
                }
            }
        } else {
            // response.exception is null here, since responses built from an HTTP reply carry
            // none.
            Logger.error("Can't poll payment history", response.exception);
        }
    }

    /**
     * Fetch payment history via https from <code>/api/in-app-payments/history.xml</code>.
     * 
     * @param connectionTimeout
     *            the time to wait in ms for the connection to established.
     * @return request success or fail as <code>boolean</code>
     */
    public boolean fetchHistory(int connectionTimeout) {
        // format /api/in-app-payments/history.xml?service_id=1&user_id=2&android_id=3, signed with the secret
        UrlBuilder builder = new UrlBuilder(parseUriBuilder("https://api.payments.example/"));
        builder.appendPath("api");
        builder.appendPath("in-app-payments");
        builder.appendPath("history.xml");

        builder.addParam("service_id", serviceId);
        builder.addParam("user_id", userId);
        builder.addParam("android_id", androidId);
        builder.setSigningKey(secret);

        // retries 1 means one attempt and no retry delay; connectionTimeout applies to both
        // connecting and reading.
        DownloadResponse response = executeRequest(new DownloadRequest(builder.build().toString(), null, 1, connectionTimeout, 0));

        // True for any HTTP reply, including non-200; false only when the attempt ended in an
        // exception, including a parse failure thrown from onResponse.
        boolean requestSuccessful = response != null && response.statusCode != -1;
        return requestSuccessful;
    }
}
