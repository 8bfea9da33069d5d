/*
 * Runs queryPurchases in the background after a buy intent request returns a non-zero code.
 */
package com.lanveria.pay.checkout.v3;

class PurchaseRestoreThread extends Thread
{
    final CheckoutManager manager;
    
    PurchaseRestoreThread(CheckoutManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        manager.queryPurchases();
    }

}
