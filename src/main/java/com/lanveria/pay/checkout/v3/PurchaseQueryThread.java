/*
 * Runs the manager's queryPurchases off the main thread, where the connection callback arrives.
 */
package com.lanveria.pay.checkout.v3;

class PurchaseQueryThread extends Thread
{
    final BillingServiceConnection connection;
    
    PurchaseQueryThread(BillingServiceConnection connection)
    {
        this.connection = connection;
    }

    @Override
    public void run()
    {
        connection.manager.queryPurchases();
    }
}
