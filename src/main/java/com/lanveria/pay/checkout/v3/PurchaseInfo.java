/*
 * Parses one purchase JSON string from the billing service into fields and keeps the raw JSON and
 * its signature alongside them. Instances are built after verification and passed to
 * consumePurchase, which reads the token and product id.
 */
package com.lanveria.pay.checkout.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo
{
    String orderId;
    String packageName;
    String productId;
    long purchaseTime;
    int purchaseState;
    String developerPayload;
    String purchaseJson;
    String signature;
    /**
     * Purchase token used by {@link CheckoutManager#consumePurchase(PurchaseInfo)}
     */
    String token;
    
    /**
     * @param purchaseJson
     * @param signature
     * @throws JSONException
     */
    public PurchaseInfo(String purchaseJson, String signature) throws JSONException
    {
        this.purchaseJson = purchaseJson;
        // Throws JSONException when the string is not a JSON object. Missing fields fall back to
        // empty strings or zero.
        final JSONObject json = new JSONObject(this.purchaseJson);
        orderId = json.optString("orderId");
        packageName = json.optString("packageName");
        productId = json.optString("productId");
        purchaseTime = json.optLong("purchaseTime");
        purchaseState = json.optInt("purchaseState");
        developerPayload = json.optString("developerPayload");
        // Prefers a "token" field and falls back to "purchaseToken". If neither is present the
        // token is empty, and consumePurchase then skips the item.
        token = json.optString("token", json.optString("purchaseToken"));
        this.signature = signature;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseJson() {
        return purchaseJson;
    }

    public String getSignature() {
        return signature;
    }
    
    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return productId;
    }

    public String getToken() {
        return token;
    }
    
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + purchaseJson;
    }
}
