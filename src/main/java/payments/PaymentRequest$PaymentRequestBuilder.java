package payments;

import android.text.TextUtils;

import billing.lib.UrlEncoder;

/**
 * Fluent builder in which every setter returns this. The defaults are consumable true, icon -1 and
 * credits multiplier 1.0.
 */
public class PaymentRequest$PaymentRequestBuilder {
    String serviceId;
    String appSecret;
    boolean consumable = true;
    String productName;
    String displayString;
    int icon = -1;
    double creditsMultiplier = 1.0;
    String priceAmount;
    String priceCurrency;

    /**
     * Initializes a payment with it's details.
     *
     * @return A ready-to-use {@link PaymentRequest}.
     *
     * @throws IllegalStateException When required fields are not set or they cannot be used.
     */
    public PaymentRequest build() {
        // The request is built first, and the checks then run on the copied values. If a check
        // throws, the instance is discarded.
        PaymentRequest request = new PaymentRequest(this);

        // Service id is checked before the secret, so when both are empty the message names the
        // service id.
        if (TextUtils.isEmpty(request.serviceId))
            throw new IllegalStateException("No serviceId set");
        else if (TextUtils.isEmpty(request.appSecret))
            throw new IllegalStateException("No in-app secret set");

        // Product name is required only for non-consumable payments. A consumable request may
        // leave it null or empty.
        if (!request.consumable && TextUtils.isEmpty(request.productName))
            throw new IllegalStateException("Payment is non-consumable but no valid product name was specified.");

        return request;
    }

    /**
     * Sets if the payment is consumable or not.
     *
     * @param consumable Should the payment be consumable or not.
     */
    public PaymentRequest$PaymentRequestBuilder setConsumable(boolean consumable) {
        this.consumable = consumable;
        return this;
    }

    /**
     * Ratio between price and reward amount.
     * <p/>
     * Default is 1.0.
     *
     * @param creditsMultiplier The multiplier.
     */
    public PaymentRequest$PaymentRequestBuilder setCreditsMultiplier(double creditsMultiplier) {
        this.creditsMultiplier = creditsMultiplier;
        return this;
    }

    /**
     * Text displayed on the payment confirmation dialog.
     *
     * @param displayString The text shown for the product.
     *
     * @see #setProductName(String)
     */
    public PaymentRequest$PaymentRequestBuilder setDisplayString(String displayString) {
        this.displayString = displayString;
        return this;
    }

    /**
     * Resource identifier of the logo to be shown in the dialog.
     *
     * @param icon Valid resource identifier that is accessible by the activity through {@link android.content.res.Resources}.
     */
    public PaymentRequest$PaymentRequestBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Optional param to be used for passing the price amount of payment request.
     *
     * @param price String representation of a double.
     */
    public PaymentRequest$PaymentRequestBuilder setPriceAmount(String price) {
        this.priceAmount = price;
        return this;
    }

    /**
     * Optional param to be used for passing the price currency of payment request.
     *
     * @param currency Currency code.
     */
    public PaymentRequest$PaymentRequestBuilder setPriceCurrency(String currency) {
        this.priceCurrency = currency;
        return this;
    }

    /**
     * Product identifier of this payment. Required for non-consumable payments.
     *
     * @param productName A String representing the product of this payment.
     */
    public PaymentRequest$PaymentRequestBuilder setProductName(String productName) {
        // The name is stored URL-encoded, so PaymentRequest and the PRODUCT_NAME extra carry the
        // encoded form, not the raw name.
        this.productName = UrlEncoder.encode(productName);
        return this;
    }

    /**
     * Sets the service id and in-app secret of the payment.
     *
     * @param serviceId Service id.
     * @param appSecret In-app secret of the service.
     */
    public PaymentRequest$PaymentRequestBuilder setService(String serviceId, String appSecret) {
        // Neither value is checked here. build() throws if either is null or empty.
        this.serviceId = serviceId;
        this.appSecret = appSecret;
        return this;
    }
}
