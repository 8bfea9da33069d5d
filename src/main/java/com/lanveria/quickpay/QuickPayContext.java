/*
 * Plain subclass of the goods list response, passed as the context of each quick-pay goods item
 * that parseGoods builds.
 */
package com.lanveria.quickpay;

import com.lanveria.php.pojo.GoodsListResponse;

public class QuickPayContext extends GoodsListResponse {
	public QuickPayContext() {
		super();
	}
}
