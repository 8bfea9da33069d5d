/*
 * Orders GoodsItem objects ascending by roomOrder, the same tie-break GoodsPriorityComparator
 * uses, through a raw Comparator that casts both arguments.
 */
package com.lanveria.php.pojo;

import java.util.Comparator;

public class GoodsRoomOrderComparator implements Comparator {

	public GoodsRoomOrderComparator() {
	}

	public int compareByRoomOrder(GoodsItem lhs, GoodsItem rhs) {
		return lhs.roomOrder - rhs.roomOrder;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByRoomOrder((GoodsItem) lhs, (GoodsItem) rhs);
	}
}
