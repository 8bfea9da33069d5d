/*
 * Holds the fields copied from the builder and turns them into an explicit Intent for MpActivity,
 * one extra per field. Instances come from PaymentRequest$PaymentRequestBuilder, whose build()
 * checks the service id, secret and product name before returning the request.
 */
package payments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Used for starting MpActivity.
 * <p/>
 * The way how to use this class look like this:
 * <pre>
 *    TypedValue tv = new TypedValue();
 *    pActivity.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, tv, true);
 *    Intent payment = new PaymentRequest$PaymentRequestBuilder().setService("SERVICE_ID", "APP_SECRET")
 *          .setProductName("gems").setCreditsMultiplier(1.0)
 *          .setDisplayString("gems").setIcon(tv.resourceId).build().toIntent(context);
 *    startActivity(payment);
 * </pre>
 */
public class PaymentRequest {

    String serviceId;
    String appSecret;
    boolean consumable;
    String productName;
    String resourcePath;
    private String displayString;
    /**
     * The field defaults match the builder's, -1 icon and 1.0 multiplier, but the constructor
     * overwrites both anyway.
     */
    private int logoResourceId = -1;
    private double creditsMultiplier = 1.0;
    private String priceAmount;
    private String priceCurrency;

    /**
     * Copies each builder field as it stands; validation happens in the builder's build() after
     * this constructor returns.
     */
    PaymentRequest(PaymentRequest$PaymentRequestBuilder paymentRequestBuilder) {
        this.serviceId = paymentRequestBuilder.serviceId;
        this.appSecret = paymentRequestBuilder.appSecret;
        this.consumable = paymentRequestBuilder.consumable;
        this.productName = paymentRequestBuilder.productName;
        this.displayString = paymentRequestBuilder.displayString;
        this.logoResourceId = paymentRequestBuilder.icon;
        this.creditsMultiplier = paymentRequestBuilder.creditsMultiplier;
        this.priceAmount = paymentRequestBuilder.priceAmount;
        this.priceCurrency = paymentRequestBuilder.priceCurrency;
    }

    public Intent toIntent(final Context context) {
        Intent intent = new Intent(context, MpActivity.class);
        intent.putExtra("com.fortumo.android.extra.DISPLAY_STRING", displayString);
        intent.putExtra("com.fortumo.android.extra.PRODUCT_NAME", productName);
        // Consumable payments are sent as type 0 and non-consumable ones as 1.
        intent.putExtra("com.fortumo.android.extra.PRODUCT_TYPE", consumable ? 0 : 1);
        intent.putExtra("com.fortumo.android.extra.CREDITS_MULT", creditsMultiplier);
        intent.putExtra("com.fortumo.android.extra.LOGO_RESOURCE_ID", logoResourceId);
        intent.putExtra("com.fortumo.android.extra.RESOURCE_PATH", resourcePath);

        intent.putExtra("com.fortumo.android.extra.PRICE_AMOUNT", priceAmount);
        intent.putExtra("com.fortumo.android.extra.PRICE_CURRENCY", priceCurrency);

        // The service id and secret are added only as a pair: with serviceId "abc" and an empty
        // secret, neither extra is written.
        if (!TextUtils.isEmpty(serviceId) && !TextUtils.isEmpty(appSecret)) {
            intent.putExtra("com.fortumo.android.extra.SERVICE_ID", serviceId);
            intent.putExtra("com.fortumo.android.extra.APP_SECRET", appSecret);
        }
        return intent;
    }
}
