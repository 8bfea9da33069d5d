/*
 * Wraps the Play in-app billing v3 service for one Activity. onCreate binds the service, purchase
 * requests a buy intent and launches it, and onActivityResult hands the returned data to a
 * verification thread that consumes verified purchases. BillingServiceConnection fills
 * billingService and billingSupported on its callback, and these fields are then read by purchase,
 * queryPurchases and consumePurchase, some of which run on background threads. Outcomes reach the
 * CheckoutListener as RESULT_ codes. onDestroy unbinds the service, and after it purchase reports
 * RESULT_NOT_SUPPORTED.
 */
package com.lanveria.pay.checkout.v3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;

import java.util.ArrayList;

import org.json.JSONException;

public class CheckoutManager
{
    private static final String TAG = "Checkout";
    /**
     * These keys name entries in the Bundles the billing service returns, so their spelling must
     * match the service exactly.
     */
    private static final String KEY_RESPONSE_CODE = "RESPONSE_CODE";
    private static final String KEY_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String KEY_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String KEY_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String KEY_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    public static final String BILLING_TYPE_INAPP = "inapp";

    /**
     * Passed to startIntentSenderForResult and checked in onActivityResult, so the activity must
     * forward its result with this code unchanged.
     */
    public static final int REQUEST_CODE_PURCHASE = 5201314;

    /**
     * This value indicates a success.
     */
    public static final int RESULT_OK = 0;
    /**
     * This value indicates that the purchase was verified.
     */
    public static final int RESULT_VERIFIED = 1;
    /**
     * Used to indicate that the transaction was canceled by the user.
     */
    public static final int RESULT_CANCELED = 2;
    /**
     * Used to indicate that in-app billing v3 is not supported.
     */
    public static final int RESULT_NOT_SUPPORTED = 3; 
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    /**
     * Used to indicate that the product id or the order id is empty.
     */
    public static final int RESULT_INVALID_ARGUMENT = 5;
    /**
     * Used to indicate that the response code has an unexpected type.
     */
    public static final int RESULT_UNEXPECTED_TYPE = 6;
    /**
     * Used to indicate that the buy intent request failed; owned purchases
     * are then queried and consumed.
     */
    public static final int RESULT_ALREADY_OWNED = 7;
    public static final int RESULT_ERROR_8 = 8;
    
    /**
     * Sent by VerifyResultNotifier when PurchaseVerifier rejects the data returned from the
     * purchase screen.
     */
    public static final int RESULT_VERIFY_FAILED = 9;
    
    /**
     * Used to indicate that purchase failed because remote exception
     */
    public static final int RESULT_REMOTE_ERROR = -1001;
    /**
     * Used to indicate that purchase failed because begin sendIntent error
     */
    public static final int RESULT_SEND_INTENT_ERROR = -1004;
    
    /**
     * Used for binding, the package name, toasts and launching the buy screen.
     * PurchaseVerifyThread also reads it to post results to the UI thread.
     */
    Activity activity;
    CheckoutListener listener;
    
    /**
     * Null until the bind completes and after disconnection. purchase and consumePurchase check it
     * before each call.
     */
    IInAppBillingService billingService;
    private ServiceConnection serviceConnection;
    /**
     * Set true only after isBillingSupported returns 0. It also stops bindBillingService from
     * binding a second time.
     */
    boolean billingSupported;

    public CheckoutManager(Activity activity)
    {
        this(activity, null);
    }
    
    public CheckoutManager(Activity activity, CheckoutListener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }
    
    /**
     * Once support is confirmed this method does nothing. Before that, each call creates a new
     * connection and binds it.
     */
    private void bindBillingService()
    {
        if(!billingSupported)
        {
            serviceConnection = new BillingServiceConnection(this);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Restricting the intent to the Play Store package makes the bind explicit, which
            // newer Android versions require for service intents.
            serviceIntent.setPackage("com.android.vending");
            activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
    
    /**
     * Consumes one purchase by its token so the same product can be bought again. Both the token
     * and the product id must be non-empty. Failures and a missing service are only logged, so
     * callers get no result.
     */
    void consumePurchase(PurchaseInfo pi)
    {
        AppLog.logDebugTag(TAG, "Consume");
        final String token = pi.getToken();
        String productId = pi.getSku();
        if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(productId))
        {
            try
            {
                if(null != billingService && null != activity)
                {
                    final int response = billingService.consumePurchase(3, activity.getPackageName(), token);
                    if(0 == response)
                    {
                        AppLog.logDebugTag(TAG, "Consume Successed with productId: " + productId);
                    }
                    else
                    {
                        AppLog.logDebugTag(TAG, "Consume Failed: " + productId);
                    }
                }
                else
                {
                    AppLog.logDebugTag(TAG, "Consume Failed: BillingService is null");
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            AppLog.logDebugTag(TAG, "Consume Failed: token and productId may be null");
        }
    }
    
    /**
     * Pages through owned in-app purchases. Each getPurchases call returns one page plus an
     * optional continuation token, which is passed back until it is empty. Items that pass
     * PurchaseVerifier are consumed, and the others are only logged. A null bundle, a non-zero
     * response or a missing list stops the loop. The method blocks on binder calls, so it runs on
     * PurchaseQueryThread or PurchaseRestoreThread.
     */
    final void queryPurchases()
    {
        if(null != billingService)
        {
            // A null token requests the first page.
            String continueToken = null;
            do
            {
                AppLog.logDebugTag(TAG, "Calling getPurchases with continuation token: " + continueToken);
                Bundle purchases = null;
                try
                {
                    purchases = billingService.getPurchases(3, activity.getPackageName(), "inapp", continueToken);
                }
                catch(RemoteException e)
                {
                }
                catch(NullPointerException npe)
                {
                    npe.printStackTrace();
                }
    
                // A remote failure or a null field leaves the bundle null, which ends paging.
                if(null == purchases)
                {
                    break;
                }
    
                int response = parseResponseCodeFromBundle(purchases);
                AppLog.logDebugTag(TAG, "Owned items response: " + String.valueOf(response));
                if(response != 0)
                {
                    AppLog.logDebugTag(TAG, "getPurchases() failed");
                    break;
                }
                
                // The three lists are read in parallel by index, so entry i of each describes the
                // same purchase.
                if(!purchases.containsKey(KEY_PURCHASE_ITEM_LIST)
                    || !purchases.containsKey(KEY_PURCHASE_DATA_LIST)
                    || !purchases.containsKey(KEY_DATA_SIGNATURE_LIST))
                {
                    AppLog.logDebugTag(TAG, "Bundle returned from getPurchases() doesn't contain required fields.");
                    break;
                }
                final ArrayList<String> productIds = purchases.getStringArrayList(KEY_PURCHASE_ITEM_LIST);
                final ArrayList<String> purchaseDataList = purchases.getStringArrayList(KEY_PURCHASE_DATA_LIST);
                final ArrayList<String> signatureList = purchases.getStringArrayList(KEY_DATA_SIGNATURE_LIST);
                for(int i = 0; i < purchaseDataList.size(); i++)
                {
                    final String purchaseData = purchaseDataList.get(i);
                    final String signature = signatureList.get(i);
                    final String productId = productIds.get(i);
                    
                    if(PurchaseVerifier.verifyPurchase(purchaseData, signature))
                    {
                        try
                        {
                            consumePurchase(new PurchaseInfo(purchaseData, signature));
                        }
                        catch(JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        AppLog.logDebugTag(TAG, "Purchase signature verification **FAILED**. with product id " + productId);
                        AppLog.logDebugTag(TAG, "   Purchase data: " + purchaseData);
                        AppLog.logDebugTag(TAG, "   Signature: " + signature);
                    }
                }
                // A missing token yields null, which TextUtils.isEmpty treats as the last page.
                continueToken = purchases.getString(KEY_CONTINUATION_TOKEN);
                AppLog.logDebugTag(TAG, "Continuation token: " + continueToken);
            }
            while(!TextUtils.isEmpty(continueToken));
        }
    }
    
    /**
     * Reads RESPONSE_CODE and accepts either an Integer or a Long. Any other type gives
     * RESULT_UNEXPECTED_TYPE (6). Example: a Long 7 becomes 7, which purchase treats as not OK.
     */
    private int parseResponseCodeFromBundle(Bundle bundle)
    {
        Object result = bundle.get(KEY_RESPONSE_CODE);
        int response = RESULT_UNEXPECTED_TYPE;
        if(null == result)
        {
            /*
             * A missing response code is treated as success.
             */
            AppLog.logDebugTag(TAG, "Bundle with null response code, assuming OK (known issue)");
            response = RESULT_OK;
        }
        else if(result instanceof Integer)
        {
            response = ((Integer)result).intValue();
        }
        else if(result instanceof Long)
        {
            // The narrowing cast keeps only the low 32 bits.
            response = (int)((Long)result).longValue();
        }
        else
        {
            AppLog.logDebugTag(TAG, "Unexpected type for bundle response code.");
        }
        return response;
    }

    /**
     * Applies the same parsing as parseResponseCodeFromBundle to the extras of the purchase result
     * intent, which must carry extras.
     */
    private int parseResponseCodeFromIntent(Intent intent)
    {
        Object result = intent.getExtras().get(KEY_RESPONSE_CODE);
        int response = RESULT_UNEXPECTED_TYPE;
        if(null == result)
        {
            /*
             * A missing response code is treated as success.
             */
            AppLog.logDebugTag(TAG, "Response code is null");
            response = RESULT_OK;
        }
        else if(result instanceof Integer)
        {
            response = ((Integer)result).intValue();
        }
        else if(result instanceof Long)
        {
            response = (int)((Long)result).longValue();
        }
        else
        {
            AppLog.logDebugTag(TAG, "Unexpected type for intent response code.");
        }
        return response;
    }

    public boolean isBillingSupported()
    {
        return billingSupported;
    }
    
    /**
     * Starts a purchase. If the support check has not passed, it reports RESULT_NOT_SUPPORTED and
     * shows a toast. If either id is empty, it reports RESULT_INVALID_ARGUMENT. Otherwise it
     * requests a buy intent, passing orderId as the developer payload, and launches it. The final
     * outcome arrives later through onActivityResult.
     */
    public void purchase(String productId, String orderId)
    {
        if(!billingSupported)
        {
            if(null != listener)
            {
                listener.onCheckoutResult(RESULT_NOT_SUPPORTED);
            }
            Toast.makeText(activity, activity.getString(R.string.sorry_checkoutpay), Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(productId) || TextUtils.isEmpty(orderId))
        {
            AppLog.logDebugTag(TAG, "Product id:" + productId + " Order id:" + orderId);
            if(null != listener)
            {
                listener.onCheckoutResult(RESULT_INVALID_ARGUMENT);
            }
            return;
        }
        try
        {
            // If the binder is not connected yet, nothing happens and the listener is not called.
            if(null != billingService)
            {
                final Bundle pendingBundle = billingService.getBuyIntent(3, activity.getPackageName(), productId, BILLING_TYPE_INAPP, orderId);
                final int response = parseResponseCodeFromBundle(pendingBundle);

                // Any non-zero code takes this path, and not only the already-owned case. Owned
                // purchases are queried and consumed on a background thread, and
                // RESULT_ALREADY_OWNED is reported at once.
                if(RESULT_OK != response)
                {
                    new PurchaseRestoreThread(this).start();
                    if(null != listener)
                    {
                        listener.onCheckoutResult(RESULT_ALREADY_OWNED);
                    }
                    Toast.makeText(activity, activity.getString(R.string.pay_checkout_hint), Toast.LENGTH_LONG).show();
                }
                else
                {
                    AppLog.logDebugTag(TAG, "Request purchase with productId:" + productId + " orderId:" + orderId);
                    PendingIntent pendingIntent = pendingBundle.getParcelable("BUY_INTENT");
                    // Launches the Play purchase screen, whose result returns to the activity with
                    // REQUEST_CODE_PURCHASE. The three zeros mean no fill-in intent, flag mask or
                    // extra flags.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE_PURCHASE, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
                }
            }
        }
        catch(IntentSender.SendIntentException e)
        {
            e.printStackTrace();
            if(null != listener)
            {
                listener.onCheckoutResult(RESULT_SEND_INTENT_ERROR);
            }
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
            if(null != listener)
            {
                listener.onCheckoutResult(RESULT_REMOTE_ERROR);
            }
        }
    }
    
    public void setListener(CheckoutListener listener)
    {
        this.listener = listener;
    }

    /**
     * Must be called from the activity's onActivityResult, and it handles only the purchase
     * request code. A successful result that carries both purchase data and a signature goes to a
     * PurchaseVerifyThread, which later reports RESULT_VERIFIED or RESULT_VERIFY_FAILED. A cancel
     * reports RESULT_CANCELED, and other failures are only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode != REQUEST_CODE_PURCHASE)
        {
            AppLog.logDebugTag(TAG, "Request Code is incorrect");
            return;
        }
        if(null == data)
        {
            AppLog.logDebugTag(TAG, "Data intent is null");
            return;
        }
        final int response = parseResponseCodeFromIntent(data);
        // Activity.RESULT_OK is -1 while this class's RESULT_OK is 0, so the two are different
        // values. Activity.RESULT_CANCELED is also 0.
        if(Activity.RESULT_OK == resultCode && RESULT_OK == response)
        {
            final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            final String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            AppLog.logDebugTag(TAG, "Purchase data: " + purchaseData);
            AppLog.logDebugTag(TAG, "Data signature: " + dataSignature);
            
            // Missing purchase data or a missing signature ends the flow without any listener
            // call.
            if(purchaseData == null || dataSignature == null)
            {
                return;
            }
            
            new PurchaseVerifyThread(this, purchaseData, dataSignature).start();
        }
        else if(Activity.RESULT_OK == resultCode)
        {
            AppLog.logDebugTag(TAG, "Purchase failed: Result code was OK but in-app billing response was not OK");
        }
        else if(Activity.RESULT_CANCELED == resultCode)
        {
            AppLog.logDebugTag(TAG, "Purchase failed: User canceled");
            if(null != listener)
            {
                listener.onCheckoutResult(RESULT_CANCELED);
            }
        }
        else
        {
            AppLog.logDebugTag(TAG, "Purchase failed: Unknown error");
        }
    }

    /**
     * Call this once from the activity's onCreate. Binding completes asynchronously, so purchases
     * are refused until BillingServiceConnection confirms support.
     */
    public void onCreate()
    {
        bindBillingService();
    }

    /**
     * The support flag is cleared first, so purchase stops at once. Unbinding and clearing the
     * service and listener happen only when a connection was created.
     */
    public void onDestroy()
    {
        billingSupported = false;
        if(null != serviceConnection)
        {
            if(null != activity)
            {
                activity.unbindService(serviceConnection);
            }
            serviceConnection = null;
            billingService = null;
            listener = null;
        }
    }
}
