/*
 * Assembles a new, unsaved PaymentMessage by writing its package-private fields directly. One
 * constructor starts from a Service and the current time; the other takes ids and a creation time
 * and uses "unknown" as keyword and shortcode. Each with-method changes the same instance and
 * returns the builder for chaining. build returns that instance without copying it, so later
 * with-calls still change an object that has already been returned. The message gets a row id only
 * when save is called.
 */
package mp.lib.model;

import android.text.TextUtils;

import billing.lib.UrlEncoder;

public class PaymentMessageBuilder {

    /**
     * Set only by the Service constructor; withProduct and withProductInfo read it, so they need
     * that constructor.
     */
    private Service service;
    private PaymentMessage payment;

    public PaymentMessageBuilder(Service service) {
        this.service = service;
        this.payment = new PaymentMessage();
        this.payment.createdAt = System.currentTimeMillis();
        this.payment.serviceId = service.getServiceId();
        this.payment.serviceName = service.getServiceName();
        this.payment.appId = service.getInAppSecret();

        // A billing type other than 0 stores "unknown" for keyword and shortcode; type 0 leaves
        // them null until withProductInfo copies the product's values.
        if (service.getBillingType() != 0) {
            this.payment.keyword = "unknown";
            this.payment.shortcode = "unknown";
        }
    }

    /**
     * Leaves service null, so only the with-methods that do not read the service can be used.
     */
    public PaymentMessageBuilder(String serviceId, String appId, long createdAt) {
        payment = new PaymentMessage();
        payment.createdAt = createdAt;
        payment.serviceId = serviceId;
        payment.appId = appId;
        payment.keyword = "unknown";
        payment.shortcode = "unknown";
    }

    public PaymentMessageBuilder withProduct(int productId) {
        ProductInfo product = service.getProduct(productId);
        withProductInfo(product);
        return this;
    }

    public PaymentMessageBuilder withUserId(String userId) {
        this.payment.userId = userId;
        return this;
    }

    /**
     * The product is URL-encoded, which findByProductAndService matches by encoding its argument
     * the same way. It is assigned before the type check, so a rejected type still leaves the
     * product set.
     */
    public PaymentMessageBuilder withProductAndType(String product, int productType) {
        this.payment.product = UrlEncoder.encode(product);
        if (productType == 0 || //
                productType == 1) {
            this.payment.productType = productType;
        } else {
            throw new IllegalArgumentException("wrong product type");
        }
        return this;
    }

    /**
     * A null argument keeps the current value, whereas withCredits overwrites every field,
     * including with nulls.
     */
    public PaymentMessageBuilder withPrice(String priceAmount, String priceCurrency) {
        if (priceAmount != null) {
            this.payment.priceAmount = priceAmount;
        }

        if (priceCurrency != null) {
            this.payment.priceCurrency = priceCurrency;
        }
        return this;
    }

    public PaymentMessageBuilder withCredits(String priceAmount, //
                                             String priceCurrency, //
                                             String creditAmount, //
                                             String creditName, //
                                             String sku) {
        this.payment.sku = sku;
        this.payment.priceAmount = priceAmount;
        this.payment.priceCurrency = priceCurrency;
        this.payment.creditAmount = creditAmount;
        this.payment.creditName = creditName;
        return this;
    }

    /**
     * Copies the price, code, patterns and credit name from the product. The credit amount is
     * computeCredits, which already includes the multiplier, and the multiplier itself is copied
     * only when the product applies it; otherwise the message keeps 1.0.
     */
    public PaymentMessageBuilder withProductInfo(ProductInfo product) {
        if (service.getBillingType() != 0) {
            this.payment.keyword = "unknown";
            this.payment.shortcode = "unknown";
        } else {
            this.payment.keyword = product.getKeyword();
            this.payment.shortcode = product.getShortcode();
        }

        this.payment.pricecode = product.getCode();
        this.payment.priceAmount = product.getAmount();
        this.payment.priceCurrency = product.getCurrency();
        this.payment.creditAmount = product.computeCredits();

        if (product.isApplyMultiplier()) {
            this.payment.multiplier = product.getMultiplier();
        }

        this.payment.creditName = product.getCreditsName();

        this.payment.confirmPattern = product.getConfirmationPattern();
        this.payment.failedPattern = product.getFailedPattern();

        // Opt-in is set only when keyword, MT pattern and shortcode are all non-empty; the MO
        // pattern may be empty, and then processMoText replies with the plain keyword.
        if (!TextUtils.isEmpty(product.getOptInKeyword()) && //
                !TextUtils.isEmpty(product.getOptInMtPattern()) && //
                !TextUtils.isEmpty(product.getOptInShortcode())) {

            this.payment.optinKeyword = product.getOptInKeyword();
            this.payment.optinShortcode = product.getOptInShortcode();
            this.payment.optinMtPattern = product.getOptInMtPattern();
            this.payment.optinMoPattern = product.getOptInMoPattern();

            // trial (3) or pending (1) optin
            if (product.isOptInOptional()) {
                this.payment.optinStatus = 3;
            } else {
                this.payment.optinStatus = 1;
            }
        }
        return this;
    }

    public PaymentMessage build() {
        return payment;
    }

}
