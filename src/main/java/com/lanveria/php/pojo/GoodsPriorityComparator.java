/*
 * Sorts GoodsItem objects so that those whose count equals a target chosen from the constructor's
 * level come first, with roomOrder breaking ties.
 */
package com.lanveria.php.pojo;

import java.util.Comparator;

public class GoodsPriorityComparator implements Comparator {
	private int level;

	public GoodsPriorityComparator(int level) {
		this.level = level;
	}

	/**
	 * An item whose count equals targetCount sorts first; if both or neither match, falls back to
	 * roomOrder.
	 */
	private int compareAgainst(GoodsItem lhs, GoodsItem rhs, long targetCount) {
		int ret = 0;
		if (lhs.count == targetCount)
			ret = -1;
		if (rhs.count == targetCount)
			ret = (ret == -1) ? 0 : 1;
		if (ret == 0)
			ret = lhs.roomOrder - rhs.roomOrder;
		return ret;
	}

	public int compareItems(GoodsItem lhs, GoodsItem rhs) {
		int ret = 0;
		// The level band picks the target count. For example, level 30 falls in 25 to 49, so items
		// with count 60000 sort ahead, and two items that both have count 60000 compare by
		// roomOrder. A negative level matches no band, so ret stays 0 and every pair compares as
		// equal.
		if (level >= 0 && level < 25)
			ret = compareAgainst(lhs, rhs, (long) 1e4);
		else if (level >= 25 && level < 50)
			ret = compareAgainst(lhs, rhs, (long) 6e4);
		else if (level >= 50 && level < 100)
			ret = compareAgainst(lhs, rhs, (long) 2e5);
		else if (level >= 100 && level < 500)
			ret = compareAgainst(lhs, rhs, (long) 3.3e5);
		else if (level >= 500 && level < 1000)
			ret = compareAgainst(lhs, rhs, (long) 1.2e6);
		else if (level >= 1000 && level < 4000)
			ret = compareAgainst(lhs, rhs, (long) 4e6);
		else if (level >= 4000 && level < 10000)
			ret = compareAgainst(lhs, rhs, (long) 7.8e6);
		else if (level >= 10000)
			ret = compareAgainst(lhs, rhs, (long) (17.8e6));
		return ret;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((GoodsItem) lhs, (GoodsItem) rhs);
	}

}
