/*
 * Quick-pay goods entry that extends the base goods item with the item's pay types, a price and a
 * promo price per pay type, a logo and extra key/value strings.
 */
package com.lanveria.quickpay;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * 快速充值
 * 商品的额外信息pidByType={支付类型=对应商品id}
 */
public class GoodsItem extends com.lanveria.php.pojo.GoodsItem {

	/**
	 * 支付类型
	 */
	public int[] payTypes;

	/**
	 * 按支付类型的价格
	 */
	public SparseArray prices;

	/**
	 * 按支付类型的 proPrice 价格
	 */
	public SparseArray proPrices;

	public String logo;

	public HashMap<String, String> extras;

	public GoodsItem(QuickPayContext context) {
		super(context);

	}

}
