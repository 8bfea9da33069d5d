/*
 * When its message is handled, it sends a payment report through the ad utility, in USD. The
 * amount is the first payAmounts entry, or the second entry when the first is empty.
 */
package com.lanveria.pay.checkout.v3;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppMessage;

class CheckoutAdPushTask extends AppMessage
{
    CheckoutAdPushTask(int what, Object arg)
    {
        super(what, arg);
    }

    @Override
    public void onMsg(int what, Object arg)
    {
        if("".equals(PurchaseVerifier.payAmounts[0]))
        {
            LanveriaADUtil.push(LanveriaApp.getInstance(), LanveriaApp.getInstance().buildPaymentParams("5", "checkout", PurchaseVerifier.payAmounts[1], "USD"), 5);
        }
        else
        {
            LanveriaADUtil.push(LanveriaApp.getInstance(), LanveriaApp.getInstance().buildPaymentParams("5", "checkout", PurchaseVerifier.payAmounts[0], "USD"), 5);
        }
    }
}
