/*
 * Orders GoodsItem objects ascending by their order field by subtracting one from the other;
 * parseGoods sorts each group with it.
 */
package com.lanveria.php.pojo;

import java.util.Comparator;

public class GoodsOrderComparator implements Comparator {

	public int compareByOrder(GoodsItem lhs, GoodsItem rhs) {
		return lhs.order - rhs.order;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByOrder((GoodsItem) lhs, (GoodsItem) rhs);
	}
}
