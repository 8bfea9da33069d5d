package com.lanveria.entity.billboard;

import java.util.Comparator;

/**
 * 排序
 * 
 */
class RankComparator implements Comparator {
	final BillboardManager adapter;

	RankComparator(BillboardManager adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		RankEntry e1 = (RankEntry) arg0;
		RankEntry e2 = (RankEntry) arg1;
		// Orders entries by rank, smallest first; equal ranks compare as 0.
		return e1.rank > e2.rank ? 1 : (e1.rank < e2.rank ? -1 : 0);
	}

}
