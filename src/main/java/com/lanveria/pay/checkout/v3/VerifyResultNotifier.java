/*
 * Runs on the UI thread and maps the verification flag to RESULT_VERIFIED or RESULT_VERIFY_FAILED
 * for the manager's listener.
 */
package com.lanveria.pay.checkout.v3;

class VerifyResultNotifier implements Runnable
{
    final PurchaseVerifyThread verifyThread;
    private final boolean verified;
    
    VerifyResultNotifier(PurchaseVerifyThread verify, boolean verified)
    {
        this.verifyThread = verify;
        this.verified = verified;
    }

    @Override
    public void run()
    {
        if(verified)
        {
            // The listener is read when this runs, so if onDestroy cleared it in the meantime,
            // nothing is reported.
            if(null != verifyThread.manager.listener)
            {
                verifyThread.manager.listener.onCheckoutResult(CheckoutManager.RESULT_VERIFIED);
            }
        }
        else
        {
            if(null != verifyThread.manager.listener)
            {
                verifyThread.manager.listener.onCheckoutResult(CheckoutManager.RESULT_VERIFY_FAILED);
            }
        }
    }
}
