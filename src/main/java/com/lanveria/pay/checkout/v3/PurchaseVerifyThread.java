/*
 * Checks one completed purchase with PurchaseVerifier away from the main thread and consumes it if
 * it passes. It then posts a VerifyResultNotifier to the activity's UI thread, so the listener
 * hears the outcome there.
 */
package com.lanveria.pay.checkout.v3;

import com.lanveria.common.AppLog;

import org.json.JSONException;

class PurchaseVerifyThread extends Thread
{
    final CheckoutManager manager;
    
    private final String purchaseData;
    private final String signature;

    PurchaseVerifyThread(CheckoutManager manager, String purchaseData, String signature)
    {
        this.manager = manager;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    @Override
    public void run()
    {
        final boolean verified = PurchaseVerifier.verifyPurchase(purchaseData, signature);
        if(verified)
        {
            AppLog.logDebugTag("Checkout", "Purchase successed: PHP verify purchase is OK");
            try
            {
                // A JSON parse failure skips consumption, but the result is still reported as
                // verified.
                manager.consumePurchase(new PurchaseInfo(purchaseData, signature));
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            AppLog.logDebugTag("Checkout", "Purchase successed: PHP verify purchase failed");
        }

        // With no activity, the listener is never told.
        if(null != manager.activity)
        {
            manager.activity.runOnUiThread(new VerifyResultNotifier(this, verified));
        }
    }
}
