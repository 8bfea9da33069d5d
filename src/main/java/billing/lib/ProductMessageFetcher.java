/*
 * Asks the server whether a payment message exists for a product, device and user, and saves one
 * if the reply holds it. fetchByProduct stores the request values in fields, signs them and runs
 * executeRequest synchronously. onResponse reads those fields to build the MessageParser, so they
 * must be set before the request. A failed or unparseable reply is turned into an IOException,
 * which makes executeRequest retry.
 */
package billing.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import mp.lib.model.PaymentMessage;

public class ProductMessageFetcher extends DownloadTask {

    private SQLiteDatabase database;

    private String productId;

    private String secret;

    private String userId;

    private String deviceId;

    private Context context;

    public ProductMessageFetcher(Context context, SQLiteDatabase database) {
        super(context);
        this.database = database;
        this.context = context;
    }

    public void fetchByProduct(String productId, String secret, String userId) {
        // Returns silently when productId, userId or secret is null or empty, and nothing is
        // requested.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(secret)) {
            // one of the required parameters is empty, can not proceed
            return;
        }

        this.productId = productId;
        this.secret = secret;
        this.userId = userId;
        this.deviceId = DeviceInfo.getUniqueId(context);

        String signature = signParts(productId, DeviceInfo.getUniqueId(context), userId, secret);

        // api/in-app-payments/list-by-product/PRODUCT_ID/DEVICE_ID/USER_ID/SIGNATURE
        Uri.Builder builder = parseUriBuilder("https://a.payments.example/");
        builder.appendPath("api");
        builder.appendPath("in-app-payments");
        builder.appendPath("list-by-product");
        builder.appendPath(productId);
        builder.appendPath(deviceId);
        builder.appendPath(userId);
        builder.appendPath(signature);

        // Default request: GET, three attempts, a 5000 ms timeout and 2000 ms between retries; the
        // result is not returned, only saved by onResponse.
        executeRequest(new DownloadRequest(builder.build().toString()));
    }

    @Override
    protected void onResponse(DownloadResponse response) throws IOException {
        super.onResponse(response);

        // Throwing here rather than returning lets executeRequest retry a non-200 or empty reply
        // within its attempt limit.
        if (response == null || response.statusCode != 200 || response.stream == null) {
            throw new IOException();
        }

        try {
            MessageParser factory = new MessageParser(productId, secret, userId, deviceId);
            // parse response data, generate payment messages
            PaymentMessage message = factory.parse(response.stream);
    
            response.stream.close();
    
            if (message != null) {
                Logger.debug("Message found in MpUtils server database");
                message.save(this.database);
            } else {
                Logger.debug("No message found in MpUtils server database");
            }
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception e) {
            // executeRequest catches only IOException, so other parser errors are reported and
            // converted to keep the retry path working.
            Logger.reportError(e);
            throw new IOException();
        } finally {
            if (response.stream != null) {
                response.stream.close();
            }
        }
    }
}
