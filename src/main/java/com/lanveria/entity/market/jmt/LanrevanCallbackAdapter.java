/*
 * Callback that the page constructor passes to com.lanrevan.pay.b.a; its n method ignores the code
 * and message it gets.
 */
package com.lanveria.entity.market.jmt;

class LanrevanCallbackAdapter implements com.lanrevan.interfaceClass.a {
	final ChipPurchasePage page;
	
	LanrevanCallbackAdapter(ChipPurchasePage page) {
		this.page = page;
	}
	
	@Override
	public void n(String resultCode, String msg) {

	}
}
