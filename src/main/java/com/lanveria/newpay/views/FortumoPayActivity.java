package com.lanveria.newpay.views;

/**
 * The new recharge centre's entry to Fortumo billing; same screen as the old centre's.
 */
public class FortumoPayActivity extends com.lanveria.pay.FortumoPayActivity {
}
