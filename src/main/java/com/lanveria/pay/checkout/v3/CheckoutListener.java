/*
 * Callback that receives one CheckoutManager RESULT_ code per checkout outcome.
 */
package com.lanveria.pay.checkout.v3;

public interface CheckoutListener
{

    void onCheckoutResult(int result);

}
