/*
 * Timer task whose each run asks the shop manager to reload its config.
 */
package com.dorraro;

import java.util.TimerTask;

class ShopRefreshTask extends TimerTask {
	final ShopManager shop;

	ShopRefreshTask(ShopManager manager) {
		this.shop = manager;
	}

	@Override
	public void run() {
		shop.reloadConfig();
	}
}
