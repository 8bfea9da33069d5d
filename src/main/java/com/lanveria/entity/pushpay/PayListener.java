/*
 * Receives the shop-recommendation popup built by PaidRecomCallback, so the caller decides how to
 * show it.
 */
package com.lanveria.entity.pushpay;

import com.solratro.ShopRecommendPopUp;

//弹窗
public interface PayListener {
	public void showRecom(ShopRecommendPopUp recomPopUp);
}
