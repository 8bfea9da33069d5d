// Stand-in for the Google Play Store's billing service (the far side of IInAppBillingService).
// It answers unpaid: billing is supported, but every buy intent ends cancelled by the user
// (PlayBuyActivity answers RESULT_CANCELED / BILLING_RESPONSE_RESULT_USER_CANCELED) and nothing is
// owned. Only a test's own call (addOwned / paidResult) makes it hold or report a purchase.
package stubs.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayBillingStandIn extends IInAppBillingService.Stub {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    private final Context context;
    /** Buy intents asked for, as "sku|developerPayload". */
    public final List<String> buyRequests = Collections.synchronizedList(new ArrayList<String>());
    /** Tokens the app consumed. */
    public final List<String> consumed = Collections.synchronizedList(new ArrayList<String>());
    private final ArrayList<String> ownedSkus = new ArrayList<String>();
    private final ArrayList<String> ownedData = new ArrayList<String>();
    private final ArrayList<String> ownedSignatures = new ArrayList<String>();

    public PlayBillingStandIn(Context context) {
        this.context = context;
    }

    /** Test-only: makes the store hold an owned, unconsumed purchase. */
    public synchronized void addOwned(String sku, String purchaseJson, String signature) {
        ownedSkus.add(sku);
        ownedData.add(purchaseJson);
        ownedSignatures.add(signature);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        buyRequests.add(sku + "|" + developerPayload);
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        Intent buy = new Intent(context, PlayBuyActivity.class);
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return b;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedSkus));
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
        return b;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        consumed.add(purchaseToken);
        for (int i = ownedData.size() - 1; i >= 0; i--) {
            if (ownedData.get(i).contains("\"" + purchaseToken + "\"")) {
                ownedSkus.remove(i);
                ownedData.remove(i);
                ownedSignatures.remove(i);
            }
        }
        return 0;
    }
}
