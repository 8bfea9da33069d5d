/*
 * Receives the Play billing service binder for a CheckoutManager and stores it on the manager.
 * When in-app billing v3 is reported as supported, it sets the manager's support flag and starts a
 * background query of owned purchases. Disconnection clears the stored service.
 */
package com.lanveria.pay.checkout.v3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.lanveria.common.AppLog;

class BillingServiceConnection implements ServiceConnection
{
    final CheckoutManager manager;

    BillingServiceConnection(CheckoutManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        AppLog.logDebugTag("Checkout", "Billing service connected.");
        // The manager's purchase, query and consume calls all use this field, so it must be set
        // before the query thread below starts.
        manager.billingService = IInAppBillingService.Stub.asInterface(service);
        final String packageName = manager.activity.getPackageName();
        try
        {
            AppLog.logDebugTag("Checkout", "Checking for in-app billing v3 support.");
            // Any non-zero answer leaves billingSupported false, so later purchase calls report
            // RESULT_NOT_SUPPORTED.
            int response = manager.billingService.isBillingSupported(3, packageName, "inapp");
            if(response != 0)
            {
                AppLog.logDebugTag("Checkout", "Error checking for billing v3 support.");
            }
            else
            {
                manager.billingSupported = true;
                AppLog.logDebugTag("Checkout", "In-app billing v3 supported for " + packageName);
                // The query runs off the main thread, where this callback is delivered.
                new PurchaseQueryThread(this).start();
            }
        }
        catch(RemoteException e)
        {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        AppLog.logDebugTag("Checkout", "Billing service disconnected.");
        manager.billingService = null;
    }

}
