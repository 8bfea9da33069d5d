/*
 * Snapshot of a payment's outcome, filled once from either a result Intent's extras or a
 * PaymentMessage and then exposed through read-only getters. The two constructors fill different
 * fields: only the message path sets sku and date.
 */
package payments;

import android.content.Intent;

import java.util.Date;

import mp.lib.model.PaymentMessage;

/**
 * Payment result, built from a result {@link Intent} or a {@link PaymentMessage}.
 */
public class PaymentResponse {

    private long messageId;
    private int billingStatus;
    private String productName;
    private String sku;
    private String paymentCode;
    private String userId;
    private String serviceId;
    private String creditAmount;
    private String creditName;
    private String priceCurrency;
    private String priceAmount;
    private Date date;

    /**
     * Leaves every field at its Java default: zero id and status, null strings and date.
     */
    protected PaymentResponse() {
    }

    /**
     * Reads no sku or date extra, so getSku() and getDate() return null for responses built here.
     */
    public PaymentResponse(final Intent resultIntent) {
        // A missing message id falls back to -1 and a missing billing status to 0; missing string
        // extras stay null.
        messageId = resultIntent.getLongExtra("com.fortumo.android.result.MESSAGEID", -1L);
        billingStatus = resultIntent.getIntExtra("com.fortumo.android.result.BILLINGSTATUS", 0);
        productName = resultIntent.getStringExtra("com.fortumo.android.result.PRODUCT_NAME");
        paymentCode = resultIntent.getStringExtra("com.fortumo.android.result.PAYMENT_CODE");
        userId = resultIntent.getStringExtra("com.fortumo.android.result.USER_ID");
        serviceId = resultIntent.getStringExtra("com.fortumo.android.result.SERVICE_ID");
        creditAmount = resultIntent.getStringExtra("com.fortumo.android.result.CREDIT_AMOUNT");
        creditName = resultIntent.getStringExtra("com.fortumo.android.result.CREDIT_NAME");
        priceCurrency = resultIntent.getStringExtra("com.fortumo.android.result.PRICE_CURRENCY");
        priceAmount = resultIntent.getStringExtra("com.fortumo.android.result.PRICE_AMOUNT");
    }

    /**
     * A null message throws NullPointerException at the first getter call.
     */
    public PaymentResponse(PaymentMessage message) {
        messageId = message.getId();
        billingStatus = message.getBillingStatus();
        productName = message.getProduct();
        sku = message.getSku();
        // The message's request id is stored as the payment code.
        paymentCode = message.getRequestId();
        userId = message.getUserId();
        serviceId = message.getServiceId();
        creditAmount = message.getCreditAmount();
        creditName = message.getCreditName();
        priceCurrency = message.getPriceCurrency();
        priceAmount = message.getPriceAmount();
        // getCreatedAt() is taken as epoch milliseconds, as Date(long) requires.
        date = new Date(message.getCreatedAt());
    }

    public int getBillingStatus() {
        return billingStatus;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getCreditName() {
        return creditName;
    }

    /**
     * Null when built from an Intent.
     */
    public Date getDate() {
        return date;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getProductName() {
        return productName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSku() {
        return sku;
    }

    public String getUserId() {
        return userId;
    }
}
